package eu.welvilio.cazagipuzkoa;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import eu.welvilio.cazagipuzkoa.lib.MainActivity;
import eu.welvilio.cazagipuzkoa.lib.fragment.InicioFragment;

/**
 * Starts the app as its launcher does, against the stand-in backend, and writes what shows to
 * target/home.png. Run by the README's start command, not by the tests.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {
    @Test
    public void start() throws Exception {
        MainActivity activity = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof InicioFragment);
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The home screen is in target/home.png");
    }
}
