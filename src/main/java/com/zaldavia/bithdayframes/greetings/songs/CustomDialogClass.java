/*
 * Takes a line of text, a font and a colour from the user and places the text as a sticker on the
 * stickerView of the Tiger_Photo_ImageActivity that getTiger_photo_imageActivity returns. onCreate
 * wires the buttons and the font spinner, and onClick handles confirm, cancel and the colour
 * swatch. The swatch opens ColorPickerDialog through the host activity. On confirm, the sticker
 * takes its colour from that activity's message field. Confirming with text, and cancelling, both
 * start loading an interstitial ad, and the listener callbacks show it once it has loaded.
 */
package com.zaldavia.bithdayframes.greetings.songs;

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
import com.xiaopo.flying.sticker.TextSticker;

import java.util.ArrayList;

public class CustomDialogClass extends Dialog implements
        View.OnClickListener ,InterstitialAdListener {

    /**
     * The host activity supplies the assets, the strings and the startActivityForResult call, and
     * is the context for the spinner adapter.
     */
    public Activity c;
    public Dialog d;
    public Button yes, no ;
    public EditText edit_text;
    /**
     * This is the index into list of the last spinner selection, and it starts at 0, the first
     * font.
     */
    int fontPosition = 0;
    public Spinner spinner;
    ArrayList<ItemData> list;
    Typeface font;
    /**
     * This value chooses the confirm branch: 1 and 2 both add the sticker, and any other value
     * leaves the dialog open with nothing added.
     */
    int actnumbar=0;
    private InterstitialAd interstitialAd;


    ImageView tv_textcolor;

    public CustomDialogClass(Activity a , int actnumbar) {
        super(a);
        this.c = a;
        this.actnumbar=actnumbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        edit_text = findViewById(R.id.edit_text);
        yes = findViewById(R.id.btn_yes);
        no = findViewById(R.id.btn_no);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);

        tv_textcolor=findViewById(R.id.tv_textcolor) ;
        tv_textcolor.setOnClickListener(this);

        spinner =findViewById(R.id.spinner);
        // The order here sets the spinner positions that fontPosition indexes, and each entry
        // pairs a shown name with a file name under the assets fonts folder.
        list = new ArrayList<>();
        list.add(new ItemData("AdobeGothicStd Bold","AdobeGothicStd-Bold.otf"));
        list.add(new ItemData("JOKERMAN","JOKERMAN.TTF"));
        list.add(new ItemData("CURLZ","CURLZ.TTF"));
        list.add(new ItemData("ITCEDSCR","ITCEDSCR.TTF"));
        list.add(new ItemData("Stylish Font","stylishfont.ttf"));
        SpinnerAdapter pointsAdapter = new SpinnerAdapter(c, R.layout.spinner_layout, R.id.text, list);
        spinner.setAdapter(pointsAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int i, long lng) {
                fontPosition=i;
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:


                // Empty text only shows a toast and keeps the dialog open, so the user can type
                // and confirm again.
                if (edit_text.getText().toString().equals("")) {

                    Toast.makeText(c.getApplicationContext(), "Please Enter Text", Toast.LENGTH_LONG).show();


                }else if(actnumbar==1)
                {

                    showAd();
                    // The file name of the chosen entry becomes the asset path, e.g. position 1
                    // gives "fonts/JOKERMAN.TTF".
                    font = Typeface.createFromAsset(c.getAssets(), "fonts/" + list.get(fontPosition).getText_font_id());
                    // Color.parseColor needs message to hold a colour string such as "#ff0000",
                    // the form that ColorPickerDialog returns.
                    Tiger_Photo_ImageActivity.getTiger_photo_imageActivity().stickerView.addSticker(new TextSticker(c.getApplicationContext())
                            .setText(edit_text.getText().toString())
                            .setTypeface(font)
                            .setTextColor(Color.parseColor(Tiger_Photo_ImageActivity.getTiger_photo_imageActivity().message))

                            .setMaxTextSize(20.0f)
                            .resizeText(), 2);

                    // The dialog is dismissed without waiting for the ad; loading goes on, and the
                    // ad appears from onAdLoaded.
                    dismiss();

                }
                else if(actnumbar==2){

                    showAd();

                    font = Typeface.createFromAsset(c.getAssets(), "fonts/" + list.get(fontPosition).getText_font_id());
                    Tiger_Photo_ImageActivity.getTiger_photo_imageActivity().stickerView.addSticker(new TextSticker(c.getApplicationContext())
                            .setText(edit_text.getText().toString())
                            .setTypeface(font)
                            .setTextColor(Color.parseColor(Tiger_Photo_ImageActivity.getTiger_photo_imageActivity().message))

                            .setMaxTextSize(20.0f)
                            .resizeText(), 2);
                    dismiss();
                }

                break;

            case R.id.btn_no:

                showAd();
                dismiss();
                break;

            case R.id.tv_textcolor:
                Intent returnIntent = new Intent(c, ColorPickerDialog.class);

                // Since the host activity starts the picker with request code 2, the picked colour
                // goes to the host's onActivityResult, not to this dialog.
                c.startActivityForResult(returnIntent,2);
                break;
            default:
                break;
        }
    }

    /**
     * This only starts loading, and the ad is shown later, in onAdLoaded.
     */
    public void showAd(){

        loadInterstitialAd();
    }

    private void loadInterstitialAd() {



            // Each call builds a new ad object and replaces the field, and onAdLoaded shows
            // whatever the field holds at that moment.
            interstitialAd = new InterstitialAd(getContext(), c.getString(R.string.intersical_fb));
            // Set listeners for the Interstitial Ad
            interstitialAd.setAdListener(this);

            // Load ads into Interstitial Ads
            interstitialAd.loadAd();

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial displayed callback
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        // A failed load is shown to the user in a toast and logged under the tag "facebook", and
        // nothing is retried.
        Toast.makeText(getContext(), "Error: " + adError.getErrorMessage(),
                Toast.LENGTH_LONG).show();
        Log.d("facebook", "Error " + adError.getErrorMessage());
    }

    /**
     * The ad is shown as soon as loading finishes, so a successful load leads straight to display.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        // Show the ad
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }

}
