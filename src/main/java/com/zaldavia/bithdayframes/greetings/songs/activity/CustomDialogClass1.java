/*
 * Dialog in which the user types text, picks a font from a spinner and adds the text as a sticker
 * on Tiger_Photo_Frame_Activity's sticker view. The text colour comes from that activity's message
 * string, parsed with Color.parseColor. The colour button starts ColorPickerDialog for a result on
 * the host activity c, so the host receives the picked colour. actnumbar, given to the
 * constructor, chooses the confirm branch. Confirming or cancelling also requests an interstitial
 * ad, which the dialog shows once it loads.
 */
package com.zaldavia.bithdayframes.greetings.songs.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.zaldavia.bithdayframes.greetings.songs.ColorPickerDialog;
import com.zaldavia.bithdayframes.greetings.songs.ItemData;
import com.zaldavia.bithdayframes.greetings.songs.R;
import com.zaldavia.bithdayframes.greetings.songs.SpinnerAdapter;
import com.xiaopo.flying.sticker.TextSticker;

import java.util.ArrayList;

public class CustomDialogClass1 extends Dialog implements android.view.View.OnClickListener, InterstitialAdListener {

    /**
     * Host activity; supplies the application context, the assets for fonts and
     * startActivityForResult for the colour picker.
     */
    public Activity c;
    public Dialog d;
    public Button yes, no;
    ImageView tv_textcolor;
    public EditText edit_text;
    public Spinner spinner;
    ArrayList<ItemData> list;
    Typeface font;
    /**
     * Index into list for the chosen font; 0 is the first row, which is the spinner's first item
     * until the user picks another.
     */
    int fontPosition = 0;
    /**
     * Only 1 and 2 are acted on when confirming; both branches add the same sticker.
     */
    int actnumbar = 0;

    private InterstitialAd interstitialAd;

    public CustomDialogClass1(Activity a, int actnumbar) {
        super(a);
        this.c = a;
        this.actnumbar = actnumbar;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        edit_text = findViewById(R.id.edit_text);
        yes = findViewById(R.id.btn_yes);
        no = findViewById(R.id.btn_no);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        tv_textcolor = findViewById(R.id.tv_textcolor);
        tv_textcolor.setOnClickListener(this);
        spinner = findViewById(R.id.spinner);

        // Row order must match the spinner, because fontPosition indexes this list. The second field
        // is an asset file name under fonts/.
        list = new ArrayList<>();

        list.add(new ItemData("AdobeGothicStd Bold", "AdobeGothicStd-Bold.otf"));

        list.add(new ItemData("JOKERMAN", "JOKERMAN.TTF"));

        list.add(new ItemData("CURLZ", "CURLZ.TTF"));

        list.add(new ItemData("ITCEDSCR", "ITCEDSCR.TTF"));

        list.add(new ItemData("Stylish Font", "stylishfont.ttf"));

        // The spinner shows the same list that fontPosition indexes, which keeps the two in step.
        SpinnerAdapter adapter = new SpinnerAdapter(c, R.layout.spinner_layout, R.id.text, list);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the index is stored; the font file is loaded when the user confirms.
                fontPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                // With empty text only a toast appears and the dialog stays open.
                if (edit_text.getText().toString().equals("")) {
                    Toast.makeText(c.getApplicationContext(), "Please Enter Text", Toast.LENGTH_LONG).show();
                } else {
                    // For an actnumbar other than 1 or 2, confirming adds nothing and leaves the
                    // dialog open.
                    if (actnumbar == 1) {
                        showAd();
                        // For example, fontPosition 1 gives "fonts/JOKERMAN.TTF". createFromAsset
                        // throws if the file is not in assets.
                        String path = "fonts/"+list.get(fontPosition).getText_font_id();
                        font = Typeface.createFromAsset(c.getAssets(),path);
                        // Color.parseColor throws IllegalArgumentException if message is not a
                        // colour string it recognises. setMaxTextSize(20) caps the size before
                        // resizeText fits the text.
                        Tiger_Photo_Frame_Activity.getTiger_photo_imageActivity().stickerView.addSticker(new TextSticker(c.getApplicationContext())
                                .setText(edit_text.getText().toString())
                                .setTypeface(font)
                                .setTextColor(Color.parseColor(Tiger_Photo_Frame_Activity.getTiger_photo_imageActivity().message))
                                .setMaxTextSize(20)
                                .resizeText(), 2);

                        // The dialog closes only after the sticker has been added.
                        dismiss();
                    } else if (actnumbar == 2) {
                        showAd();
                        String path = "fonts/"+list.get(fontPosition).getText_font_id();
                        font = Typeface.createFromAsset(c.getAssets(),path);
                        Tiger_Photo_Frame_Activity.getTiger_photo_imageActivity().stickerView.addSticker(new TextSticker(c.getApplicationContext())
                                .setText(edit_text.getText().toString())
                                .setTypeface(font)
                                .setTextColor(Color.parseColor(Tiger_Photo_Frame_Activity.getTiger_photo_imageActivity().message))
                                .setMaxTextSize(20)
                                .resizeText(), 2);

                        dismiss();
                    }
                }
                break;
            case R.id.btn_no:
                // Cancelling also requests an ad, then closes at once.
                showAd();
                dismiss();
                break;
            case R.id.tv_textcolor:
                Intent i = new Intent(c, ColorPickerDialog.class);
                // Request code 2 is delivered to the host activity's onActivityResult, not to this
                // dialog.
                c.startActivityForResult(i, 2);
                break;
            default:
                break;
        }
    }
    public  void showAd(){
        // Kept as a public entry point; loading is done in loadInterstitialAd.
        loadInterstitialAd();
    }
    /**
     * Each call replaces interstitialAd with a new ad built from the intersical_fb string
     * resource, and this dialog listens for its events.
     */
    private void loadInterstitialAd() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(getContext(),c.getString(R.string.intersical_fb));

        // Set the adListener
        interstitialAd.setAdListener(this);

        // Initiate loading the ad.
        interstitialAd.loadAd();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Load failures show the SDK's message in a toast via the dialog's context and are logged
        // under the tag "facebook".
        Toast.makeText(getContext(), "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
        Log.d("facebook", "Error " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Loading is asynchronous and dismiss() follows showAd() at once, so this may run after the
        // dialog has closed.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
