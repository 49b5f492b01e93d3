/*
 * Shows a colour picker and, when its button is pressed, returns the chosen colour under the extra
 * "MESSAGE" as a lowercase #rrggbb string, with result code 2, then closes.
 */
package com.zaldavia.bithdayframes.greetings.songs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rarepebble.colorpicker.ColorPickerView;

public class ColorPickerDialog extends Activity {
    Button  colorbtn;
    TextView t1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.color_picker);

        final ColorPickerView picker = findViewById(R.id.colorPicker);

        // The picker starts on opaque red, so pressing the button without touching it returns
        // "#ff0000".
        picker.setColor(0xffff0000);

        colorbtn= findViewById(R.id.btncolor);

        colorbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  // Alpha is dropped and each of red, green and blue becomes two hex digits, e.g.
                  // 0x8012ab34 gives "#12ab34".
                  String hexColor = String.format("#%02x%02x%02x", Color.red(picker.getColor()), Color.green(picker.getColor()), Color.blue(picker.getColor()));
                Intent returnIntent = new Intent();
                returnIntent.putExtra("MESSAGE",hexColor);
                setResult(2,returnIntent);
                finish();
            }
        });
    }
}
