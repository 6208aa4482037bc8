/*
 * Handles the start button. When the activity's search field is blank, it builds a full-screen
 * prompt dialog in code: a card with an icon, a title, a message, a boxed pair of step lines, and
 * open and cancel buttons wired to CardTouchListener, OpenLinkListener and DismissDialogListener.
 * Otherwise it sends the activity's shared launchIntent either to TofiAppActivity, when the text
 * equals one decoded string, or to MainActivity with the text stored under several keys, and then
 * plays a slide-left transition. Any exception thrown on either path is caught, and the click then
 * has no further effect.
 */
package com.welrovio.app;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.strings.crypto.runtime.decoder.StringDecrypter;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;

class StartButtonListener implements View.OnClickListener {
    final StartActivity activity;

    StartButtonListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Empty input: show a prompt dialog instead of launching
            if (activity.searchInput.getText().toString().trim().equals("")) {
                // Density and screen width are read once per click, so every dp value below is
                // converted with the same scale.
                float density = activity.getResources().getDisplayMetrics().density;
                int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

                // The translucent no-title theme together with a MATCH_PARENT window lets the
                // dialog cover the whole screen, with a partly transparent backdrop around the
                // card.
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xCC020814));
                    dialog.getWindow().setLayout(
                            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                            android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                }

                LinearLayout overlay = new LinearLayout(activity);
                overlay.setOrientation(LinearLayout.VERTICAL);
                overlay.setGravity(Gravity.CENTER);
                // Here marginH pads the overlay by 20 dp on each side; it is used again later as
                // the steps box's top margin.
                int marginH = (int)(20 * density);
                overlay.setPadding(marginH, 0, marginH, 0);

                LinearLayout card = new LinearLayout(activity);
                card.setOrientation(LinearLayout.VERTICAL);
                card.setGravity(Gravity.CENTER_HORIZONTAL);
                int cardPad = (int)(22 * density);
                card.setPadding(cardPad, (int)(26 * density), cardPad, cardPad);

                GradientDrawable cardGradient = new GradientDrawable(
                        GradientDrawable.Orientation.TL_BR,
                        new int[]{0xFF1B3357, 0xFF14294A, 0xFF102138});
                // Stroke widths are cast to int after scaling, so at density 1.5 the 1.2 dp stroke
                // becomes 1 px.
                cardGradient.setCornerRadius(28 * density);
                cardGradient.setStroke((int)(1.2f * density), 0x40538BF0);
                card.setBackground(cardGradient);
                card.setElevation(20 * density);

                // The card width subtracts 40 dp, the overlay's two 20 dp side paddings; on a 1080
                // px screen at density 2.75 that gives 1080 - 110 = 970 px.
                LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(
                        (int)(screenWidth - 40 * density),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                card.setLayoutParams(cardLp);

                LinearLayout iconWrap = new LinearLayout(activity);
                iconWrap.setGravity(Gravity.CENTER);
                GradientDrawable iconBg = new GradientDrawable();
                iconBg.setShape(GradientDrawable.OVAL);
                iconBg.setColor(0x333B82F6);
                iconBg.setStroke((int)(1.5f * density), 0x663B82F6);
                iconWrap.setBackground(iconBg);
                iconWrap.setLayoutParams(new LinearLayout.LayoutParams(
                    (int)(76 * density), (int)(76 * density)));

                // The icon is a TextView holding decoded text, bold at 36 sp and centred inside
                // the 76 dp circle, not an image resource.
                TextView iconEmoji = new TextView(activity);
                iconEmoji.setText(StringDecrypter.decrypt(""));
                iconEmoji.setTextColor(0xFF60A5FA);
                iconEmoji.setTextSize(36);
                iconEmoji.setTypeface(iconEmoji.getTypeface(), Typeface.BOLD);
                iconWrap.addView(iconEmoji);
                card.addView(iconWrap);

                TextView promptTitle = new TextView(activity);
                promptTitle.setText(StringDecrypter.decrypt(""));
                promptTitle.setTextColor(0xFFFFFFFF);
                promptTitle.setTextSize(24);
                promptTitle.setTypeface(promptTitle.getTypeface(), Typeface.BOLD);
                promptTitle.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
                // The title sits 18 dp below the icon circle, and the message sits 4 dp below the
                // title.
                titleLp.topMargin = (int)(18 * density);
                promptTitle.setLayoutParams(titleLp);
                card.addView(promptTitle);

                TextView promptMsg = new TextView(activity);
                promptMsg.setText(StringDecrypter.decrypt(""));
                promptMsg.setTextColor(0xFF9FB3D0);
                promptMsg.setTextSize(15);
                promptMsg.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams msgLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
                msgLp.topMargin = (int)(4 * density);
                promptMsg.setLayoutParams(msgLp);
                card.addView(promptMsg);

                // The two step lines share their own rounded, stroked box with 18 dp padding on
                // every side, so they read as one block under the message.
                LinearLayout stepsContainer = new LinearLayout(activity);
                stepsContainer.setOrientation(LinearLayout.VERTICAL);
                stepsContainer.setGravity(Gravity.CENTER_HORIZONTAL);
                int innerPad = (int)(18 * density);
                stepsContainer.setPadding(innerPad, innerPad, innerPad, innerPad);
                GradientDrawable stepsBg = new GradientDrawable();
                stepsBg.setColor(0x14FFFFFF);
                stepsBg.setCornerRadius(20 * density);
                stepsBg.setStroke((int)(1 * density), 0x22FFFFFF);
                stepsContainer.setBackground(stepsBg);
                LinearLayout.LayoutParams stepsLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
                stepsLp.topMargin = marginH;
                stepsContainer.setLayoutParams(stepsLp);

                TextView step1 = new TextView(activity);
                step1.setText(StringDecrypter.decrypt(""));
                step1.setTextColor(0xFFFFFFFF);
                step1.setTextSize(17);
                step1.setTypeface(step1.getTypeface(), Typeface.BOLD);
                step1.setGravity(Gravity.CENTER);
                stepsContainer.addView(step1);

                TextView step2 = new TextView(activity);
                step2.setText(StringDecrypter.decrypt(""));
                step2.setTextColor(0xFF9FB3D0);
                step2.setTextSize(14);
                step2.setGravity(Gravity.CENTER);
                // Adds 4 dp, converted to pixels, between the second step's lines, while keeping
                // the spacing multiplier at 1.
                step2.setLineSpacing((int)(4 * density), 1f);
                LinearLayout.LayoutParams s2lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
                s2lp.topMargin = (int)(10 * density);
                step2.setLayoutParams(s2lp);
                stepsContainer.addView(step2);

                card.addView(stepsContainer);

                TextView openBtn = new TextView(activity);
                openBtn.setText(StringDecrypter.decrypt(""));
                openBtn.setTextColor(0xFFFFFFFF);
                openBtn.setTextSize(16);
                // The open button keeps its label on one line and ends it with an ellipsis when
                // the text is wider than the card.
                openBtn.setSingleLine(true);
                openBtn.setEllipsize(android.text.TextUtils.TruncateAt.END);
                openBtn.setTypeface(openBtn.getTypeface(), Typeface.BOLD);
                openBtn.setGravity(Gravity.CENTER);
                GradientDrawable openBg = new GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{0xFF25D366, 0xFF12B356});
                openBg.setCornerRadius(26 * density);
                openBtn.setBackground(openBg);
                openBtn.setPadding((int)(12 * density), (int)(17 * density), (int)(12 * density), (int)(17 * density));
                openBtn.setElevation(8 * density);
                LinearLayout.LayoutParams openLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
                // Reusing cardPad as the top margin puts 22 dp between the steps box and the open
                // button.
                openLp.topMargin = cardPad;
                openBtn.setLayoutParams(openLp);
                openBtn.setClickable(true);
                card.addView(openBtn);

                TextView cancelBtn = new TextView(activity);
                cancelBtn.setText(StringDecrypter.decrypt(""));
                cancelBtn.setTextColor(0xFFFFFFFF);
                cancelBtn.setTextSize(15);
                cancelBtn.setTypeface(cancelBtn.getTypeface(), Typeface.BOLD);
                cancelBtn.setGravity(Gravity.CENTER);
                GradientDrawable cancelBg = new GradientDrawable();
                cancelBg.setColor(0x14FFFFFF);
                cancelBg.setCornerRadius(26 * density);
                cancelBg.setStroke((int)(1 * density), 0x28FFFFFF);
                cancelBtn.setBackground(cancelBg);
                cancelBtn.setPadding(0, (int)(16 * density), 0, (int)(16 * density));
                LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
                // Cancel sits 12 dp below the open button, and both buttons stretch to the card's
                // inner width.
                cancelLp.topMargin = (int)(12 * density);
                cancelBtn.setLayoutParams(cancelLp);
                cancelBtn.setClickable(true);
                card.addView(cancelBtn);

                overlay.addView(card);
                dialog.setContentView(overlay);
                dialog.show();

                // Once the dialog is shown, the card starts invisible at 92% size, then over 300
                // ms fades in and grows to full size with a slight overshoot.
                card.setAlpha(0f);
                card.setScaleX(0.92f);
                card.setScaleY(0.92f);
                card.animate().alpha(1f).scaleX(1f).scaleY(1f)
                    .setDuration(300).setInterpolator(new OvershootInterpolator(1.05f)).start();

                // One CardTouchListener instance serves both buttons, because it keeps no per-view
                // state and animates whichever view was touched.
                CardTouchListener cardTouch = new CardTouchListener(this);
                openBtn.setOnTouchListener(cardTouch);
                cancelBtn.setOnTouchListener(cardTouch);
                // Of these two buttons, only cancel dismisses the dialog; tapping open leaves it
                // on screen.
                openBtn.setOnClickListener(new OpenLinkListener(this));
                cancelBtn.setOnClickListener(new DismissDialogListener(this, dialog));
            } else {
                // The comparison uses the untrimmed text, so leading or trailing spaces send the
                // input to MainActivity instead of TofiAppActivity.
                if (activity.searchInput.getText().toString().equals(StringDecrypter.decrypt(""))) {
                    // launchIntent is the activity's own field and is changed in place by setClass
                    // and putExtra. This listener never removes extras, so any put on an earlier
                    // click remain on that object.
                    activity.launchIntent.setClass(activity.getApplicationContext(), TofiAppActivity.class);
                    activity.startActivity(activity.launchIntent);
                } else {
                    activity.launchIntent.setClass(activity.getApplicationContext(), MainActivity.class);
                    // The raw field text is stored under five decoded keys, then two fixed decoded
                    // key and value pairs are added; putExtra replaces any earlier value under the
                    // same key.
                    activity.launchIntent.putExtra(StringDecrypter.decrypt(""), activity.searchInput.getText().toString());
                    activity.launchIntent.putExtra(StringDecrypter.decrypt(""), activity.searchInput.getText().toString());
                    activity.launchIntent.putExtra(StringDecrypter.decrypt(""), activity.searchInput.getText().toString());
                    activity.launchIntent.putExtra(StringDecrypter.decrypt(""), activity.searchInput.getText().toString());
                    activity.launchIntent.putExtra(StringDecrypter.decrypt(""), activity.searchInput.getText().toString());
                    activity.launchIntent.putExtra(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
                    activity.launchIntent.putExtra(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
                    activity.startActivity(activity.launchIntent);
                }
                // The slide-left transition runs after whichever startActivity call was made,
                // animating the switch to the new screen.
                Animatoo.animateSlideLeft(activity);
            }
        } catch (Exception ignored) {
        }
    }
}
