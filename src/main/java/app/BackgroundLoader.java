/*
 * Shows a blank white placeholder at once, then replaces its pixels with an image decoded on a
 * background thread. The worker reads and decodes the bytes and copies them into a power-of-two
 * pixmap. The GPU upload is posted to the render thread, where it reloads the placeholder texture
 * object in place so the drawable keeps working. The region is then narrowed to the source size.
 */
package app;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class BackgroundLoader {
    public Texture texture;
    public TextureRegionDrawable drawable;
    public BackgroundLoader(final String path, final int width, final int height) {
        // blank placeholder until the image has been loaded
        Texture blank = texture = UiFactory.createBlankTexture(width, height).getTexture();
        drawable = new TextureRegionDrawable(new TextureRegion(blank, 0, 0, width, height));

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] buffer = ByteLoader.load(path);

                    // If nothing was read, the placeholder stays as it is.
                    if(buffer == null) {
                        return;
                    }

                    final Pixmap raw = new Pixmap(buffer, 0, buffer.length);
                    final int srcWidth = raw.getWidth(), srcHeight = raw.getHeight();
	                // Pads the image to power-of-two sizes. For example, a 600x400 image goes into
	                // a 1024x512 pixmap at the top-left corner, and the region is cut back to
	                // 600x400 afterwards.
	                final int potWidth = MathUtils.nextPowerOfTwo(raw.getWidth());
	                final int potHeight = MathUtils.nextPowerOfTwo(raw.getHeight());

                    final Pixmap pix = new Pixmap(potWidth, potHeight, raw.getFormat());

	                pix.drawPixmap(raw, 0, 0, 0, 0, raw.getWidth(), raw.getHeight());
                    raw.dispose();
                    
                    // Creating a texture needs the graphics context, so it runs on the render
                    // thread and not on this worker.
                    PlatformBridge.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            Texture loaded = new Texture(pix);
                            BackgroundLoader.this.texture.load(loaded.getTextureData());
                            // The pixels are uploaded, so the temporary texture and pixmap go.
                            loaded.dispose();
                            pix.dispose();
                            // Setting the region to the source size keeps the padding from being
                            // shown.
                            BackgroundLoader.this.drawable.getRegion().setRegion(0, 0, srcWidth, srcHeight);
                        }
                    });
                } catch (Exception e) {
                }
            }
        }).start();
    }
}
