/*
 * Supplies one tinted circle per entry of colors to a grid and tracks which circle the user
 * picked. getView tints a circle drawable with the entry's color and attaches a click listener.
 * The listener stores that color in selectedColor and toggles the check icon. selectedCheck and
 * previousCheck remember the last icon touched, so a new pick hides the previous check.
 */
package ui.colorpicker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selreno.NoteMe.R;

public class ColorAdapter extends BaseAdapter {

    public Context context;
    public int[] colors;
    /**
     * selectedColor stays 0 until a circle is clicked. checkColor tints every check icon when its
     * view is built, so it must be set before the grid draws.
     */
    public int selectedColor,checkColor;
    public ImageView selectedCheck, previousCheck;

    public  ColorAdapter( Context context, int[] colors ) {
        this.context = context;
        this.colors = colors;

    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // Position 0 always gets a freshly inflated view, even when a recycled one is offered.
        // Other positions reuse convertView.
        if ( convertView == null || position == 0 ) {
            convertView = inflater.inflate( R.layout.color_item, parent, false );
        }

        RelativeLayout colorCircle = convertView.findViewById(R.id.colorCircle);
        ImageView checkIcon = convertView.findViewById(R.id.checkIcon);

        checkIcon.setColorFilter(this.checkColor);

        Resources res = convertView.getResources();

        Drawable notClicked = res.getDrawable(R.drawable.color_item_notclicked);
        // SRC_ATOP paints the color only where the drawable is opaque, which keeps the circle's
        // shape.
        notClicked.setColorFilter(this.colors[position], PorterDuff.Mode.SRC_ATOP);
        colorCircle.setBackground(notClicked);


        colorCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedColor = (int)getItem(position);
                selectedCheck = view.findViewById(R.id.checkIcon);
                if (previousCheck == null) {
                    selectedCheck.setVisibility(View.VISIBLE);
                    selectedCheck.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_transition));
                } else {
                    // Clicking a circle whose check is showing hides it. Otherwise the previous
                    // check is hidden, unless it is this same icon, and this one is shown with the
                    // scale animation.
                    if (selectedCheck.getVisibility() != View.GONE) {
                        selectedCheck.setVisibility(View.GONE);
                    } else {
                        if(selectedCheck != previousCheck){
                            previousCheck.setVisibility(View.GONE);
                        }
                        selectedCheck.setVisibility(View.VISIBLE);
                        selectedCheck.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_transition));
                    }
                }
                // Updated on every click, including one that hid the icon.
                previousCheck = selectedCheck;
            }

        });

        return convertView;
    }
}
