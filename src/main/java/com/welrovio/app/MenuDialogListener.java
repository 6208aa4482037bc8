/*
 * Builds and shows a narrow vertical menu dialog at the vertical centre of the screen's start
 * edge. Four round items each get an icon looked up by resource name, one shared tint and a tag
 * string. A single MenuItemClickListener reads that tag to pick the action, while
 * MenuScaleTouchListener handles touch feedback. Every size is written in dp and multiplied by
 * display density, and the row slides in from the left once the dialog is showing.
 */
package com.welrovio.app;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class MenuDialogListener implements View.OnClickListener {
    final DeferredClickListener holder;

    MenuDialogListener(DeferredClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Multiplying by density converts dp to pixels; at density 2.0 the 24 dp corner radius
        // below becomes 48 px.
        float density = holder.activity.getResources().getDisplayMetrics().density;
        Dialog popup = new Dialog(holder.activity);
        popup.requestWindowFeature(Window.FEATURE_NO_TITLE);

        android.view.Window window = popup.getWindow();
        if (window != null) {
            popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With START gravity, the x attribute set after show() is an offset from that same
            // edge.
            popup.getWindow().setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        }

        LinearLayout row = new LinearLayout(holder.activity);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER_HORIZONTAL);

        GradientDrawable rowBg = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0xFF1B3357, 0xFF14294A, 0xFF102138}
        );
        rowBg.setCornerRadius(24 * density);
        rowBg.setStroke((int)(1 * density), 0x40538BF0);
        row.setBackground(rowBg);
        int pad = (int)(10 * density);
        // Height check: 14 dp top and bottom padding plus four 40 dp items and three 12 dp gaps
        // gives 28 + 160 + 36 = 224 dp.
        row.setPadding(pad, (int)(14 * density), pad, (int)(14 * density));

        // getIdentifier returns 0 when no resource matches the given name, type and package, which
        // the loop checks before setting an image.
        final int[] iconRes = {
            holder.activity.getResources().getIdentifier(
                StringDecrypter.decrypt(""),
                StringDecrypter.decrypt(""),
                holder.activity.getPackageName()),
            holder.activity.getResources().getIdentifier(
                StringDecrypter.decrypt(""),
                StringDecrypter.decrypt(""),
                holder.activity.getPackageName()),
            holder.activity.getResources().getIdentifier(
                StringDecrypter.decrypt(""),
                StringDecrypter.decrypt(""),
                holder.activity.getPackageName()),
            holder.activity.getResources().getIdentifier(
                StringDecrypter.decrypt(""),
                StringDecrypter.decrypt(""),
                holder.activity.getPackageName())
        };
        final int[] iconTint = {
            0xFF60A5FA, 0xFF60A5FA, 0xFF60A5FA, 0xFF60A5FA
        };
        // Each item's tag selects the action run by MenuItemClickListener
        final String[] actions = {
                StringDecrypter.decrypt(""),
                StringDecrypter.decrypt(""),
                StringDecrypter.decrypt(""),
                StringDecrypter.decrypt("")
        };

        // One click listener and one touch listener serve all four items; the click listener tells
        // the items apart only by their tag.
        MenuItemClickListener menuClicker = new MenuItemClickListener(this, popup);
        MenuScaleTouchListener menuTouch = new MenuScaleTouchListener(this);

        // The loop indexes iconRes, iconTint and actions, so each of those arrays must hold at
        // least four entries.
        for (int i = 0; i < 4; i++) {
            LinearLayout item = new LinearLayout(holder.activity);
            item.setGravity(Gravity.CENTER);

            GradientDrawable itemBg = new GradientDrawable();
            itemBg.setShape(GradientDrawable.OVAL);
            itemBg.setColor(0x20FFFFFF);
            itemBg.setStroke((int)(1 * density), 0x30FFFFFF);
            item.setBackground(itemBg);

            LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(
                    (int)(40 * density),
                    (int)(40 * density)
            );
            // Only items after the first get a top gap, so no extra space sits above the first
            // circle.
            if (i > 0) {
                itemLp.topMargin = (int)(12 * density);
            }
            item.setLayoutParams(itemLp);

            android.widget.ImageView iv = new android.widget.ImageView(holder.activity);
            // A zero id is skipped, leaving that circle without an icon.
            if (iconRes[i] != 0) {
                iv.setImageResource(iconRes[i]);
            }
            iv.setColorFilter(iconTint[i]);
            iv.setLayoutParams(new LinearLayout.LayoutParams(
                    (int)(20 * density),
                    (int)(20 * density)));
            item.addView(iv);

            item.setTag(actions[i]);
            item.setOnClickListener(menuClicker);
            item.setOnTouchListener(menuTouch);
            row.addView(item);
        }

        popup.setContentView(row);
        popup.show();

        if (popup.getWindow() != null) {
            // The 75 dp width leaves 55 dp inside the row's 10 dp side padding for each 40 dp
            // item; at density 2.0 the window is 150 px wide and sits 24 px from the edge.
            popup.getWindow().setLayout((int)(75 * density), WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams layoutParams = popup.getWindow().getAttributes();
            layoutParams.x = (int)(12 * density);
            popup.getWindow().setAttributes(layoutParams);
        }

        // The row starts 120 dp to the left and fully transparent, then eases into place over 250
        // ms.
        row.setTranslationX(-120 * density);
        row.setAlpha(0f);
        row.animate().translationX(0f).alpha(1f).setDuration(250)
                .setInterpolator(new android.view.animation.DecelerateInterpolator()).start();
    }
}
