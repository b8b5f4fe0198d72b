/*
 * Builds the file paths of guide images from a count stored in the main preference file; a missing
 * or zero count returns null, and a count of 2 gives "phonecharge_guide_image0" and
 * "phonecharge_guide_image1" under the app's files directory.
 */
package com.jd.lib.charge.helper;

import com.weltetia.common.BaseActivity;

public final class GuideImageUtils {

	private static int imageIndex = 0;

	public static String[] getGuideImagePaths(BaseActivity context) {
		PreferenceStore prefStore = PreferenceStore.getInstance(context);
		int count = prefStore.getInt("phonecharge_guide_image_count");
		String[] images = null;
		if (count > 0) {
			images = new String[count];
			for (int i = 0; i < count; i++) {
				images[i] = context.getFilesDir() + "/phonecharge_guide_image" + i;
			}
		}
		return images;
	}

}
