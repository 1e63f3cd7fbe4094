// Stand-in for ImageSelector's picker screen: lists the device's images (MediaStore), a tap toggles one, "确定"
// returns the chosen file paths under ImageSelector.SELECT_RESULT.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int max = getIntent().getIntExtra(ImageSelector.MAX_SELECT_COUNT, 0);

        ArrayList<String> paths = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }

        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Each row shows an image's file path as text, where ImageSelector shows a grid of
        // thumbnails.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // A tap beyond the maximum is undone.
            if (max > 0 && list.getCheckedItemCount() > max) {
                list.setItemChecked(position, false);
            }
        });

        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            ArrayList<String> chosen = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                if (list.isItemChecked(i)) {
                    chosen.add(paths.get(i));
                }
            }
            setResult(RESULT_OK, new Intent()
                    .putStringArrayListExtra(ImageSelector.SELECT_RESULT, chosen)
                    .putExtra(ImageSelector.IS_CAMERA_IMAGE, false));
            finish();
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(confirm, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
    }
}
