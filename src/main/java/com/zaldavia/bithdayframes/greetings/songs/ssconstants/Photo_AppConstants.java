package com.zaldavia.bithdayframes.greetings.songs.ssconstants;

import com.zaldavia.bithdayframes.greetings.songs.R;

/**
 * The frames shipped with the app: Frame holds the frame drawables, Frame1 the thumbnails shown for
 * them (the same drawables), index for index.
 */
public class Photo_AppConstants {
    public static int[] Frame = {R.drawable.birth_p_fr1, R.drawable.birth_p_fr2, R.drawable.birth_p_fr3};
    public static int[] Frame1 = {R.drawable.birth_p_fr1, R.drawable.birth_p_fr2, R.drawable.birth_p_fr3};
}
