/*
 * Shows a two-button alert asking whether to take a photo with the camera or pick one from the
 * gallery, and passes the choice to the PhotoOptionsListener given through setListener.
 */
package eu.welvilio.cazagipuzkoa.lib.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import eu.welvilio.cazagipuzkoa.R;

public class PhotoOptionsDialogFragment extends DialogFragment {
	private static final String TAG = "PhotoOptionsDialogFragment";

	/**
	 * Static, so every instance of the dialog shares it and the listener set last receives the
	 * clicks. A listener must be set before either button is pressed.
	 */
	private static PhotoOptionsListener mListener;

	public static interface PhotoOptionsListener {
		public void onDialogCameraClick();

		public void onDialogGalleryClick();
	}
	
	public void setListener(PhotoOptionsListener listener) {
		try {
            mListener = listener;
        } catch (ClassCastException e) {
            throw new ClassCastException(listener.toString()
                    + " must implement PhotoOptionsListener");
        }
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// The positive button maps to the camera callback and the negative button to the gallery
		// callback. AlertDialog closes the dialog after either click.
		builder.setMessage(R.string.photoOptions)
				.setPositiveButton(R.string.use_camera,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								mListener.onDialogCameraClick();
							}
						})
				.setNegativeButton(R.string.choose_gallery,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								mListener.onDialogGalleryClick();
							}
						});
		// Create the AlertDialog object and return it
		return builder.create();
	}
}
