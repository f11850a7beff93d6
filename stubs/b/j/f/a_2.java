// Stand-in for the minified colour helper b.j.f.a_2: a(int, int, float) blends two ARGB colours by
// the ratio, through androidx.core's ColorUtils.
package b.j.f;

import androidx.core.graphics.ColorUtils;

public class a_2 {

    public static int a(int color1, int color2, float ratio) {
        return ColorUtils.blendARGB(color1, color2, ratio);
    }
}
