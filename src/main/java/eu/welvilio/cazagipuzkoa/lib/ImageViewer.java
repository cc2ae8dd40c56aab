/*
 * Screen that loads the image at the "url" extra into a zoomable view, showing that URL as the
 * title and source line and the current time as the date.
 */
package eu.welvilio.cazagipuzkoa.lib;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.polites.android.GestureImageView;
import com.squareup.picasso.Picasso;

import eu.welvilio.cazagipuzkoa.R;

import java.util.Date;

public class ImageViewer extends ActionBarActivity {

	@InjectView(R.id.image) GestureImageView imageView;
	@InjectView(R.id.date) TextView date;
	@InjectView(R.id.source) TextView source;

	@Override public void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.image_viewer);
		ButterKnife.inject(this);
		final String url = getIntent().getStringExtra("url");
		setTitle(url);
		// Picasso loads in the background, so the image appears only after onCreate returns.
		Picasso.with(this).load(url).into(imageView);
		// The date is when the screen opened, not when the image was made.
		date.setText(new Date().toString());
		source.setText(url);
	}
}
