/*
 * A dialog that shows colors in a grid through a ColorAdapter, in a transparent, undimmed,
 * untitled window. The views and the adapter are only looked up or built in onCreate, so the
 * public fields stay null until the dialog is created. No click handlers are attached here.
 */
package ui.colorpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.selreno.NoteMe.R;

public class ColorPickerDialog extends Dialog {
    public int[] colors;
    public TextView titleView;
    public ColorAdapter colorAdapter;
    public Button cancelButton,okButton;

    public ColorPickerDialog(Activity activity, int[] colors) {
        super(activity);
        this.colors = colors;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Design config
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setWindowAnimations(R.style.ColorDialogAnimation);
        // Must come after requestWindowFeature, because Android rejects window features requested
        // once content is set.
        setContentView(R.layout.dialog_color_picker);

        titleView = findViewById(R.id.color_title);


        GridView colorGrid = findViewById(R.id.color_grid);

        colorAdapter = new ColorAdapter(getContext(),colors);

        colorGrid.setAdapter(colorAdapter);

        okButton = findViewById(R.id.okButton);

        cancelButton = findViewById(R.id.cancelbutton);
    }
}
