package com.valvitix.babypics.edit_image;

import com.valvitix.babypics.R;

/**
 * The overlays screen with photo frames as its choices, drawn opaque. A frame's middle is
 * transparent, so the photo shows through it.
 */
public class FramesActivity extends OverlaysActivity {

    public FramesActivity() {
        choices = new int[]{R.drawable.photo_frame_1, R.drawable.photo_frame_2,
                R.drawable.photo_frame_3, R.drawable.photo_frame_4};
        choiceAlpha = 255;
        title = R.string.frames_title;
    }
}
