/*
 * Unit-tests small shared pieces under Robolectric: factory-backed pools whose objects carry
 * release guards, an insertion-ordered map read by index, AnimatedNumber's counting, and
 * BackgroundLoader's placeholder-then-download behaviour. The last test boots a Device and waits
 * for Loader before making actors, since both need loaded textures on the render thread.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import CalmeVo.Loader;

import app.pool.FactoryPools;
import app.pool.ReleaseGuard;

import androidx.core.util.Pools;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import host.Device;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LibraryPartsTest {
    /**
     * Each Item holds its own ReleaseGuard, so the pool can mark it released and acquire can clear
     * the mark; the test reads the guard directly.
     */
    static class Item implements FactoryPools.Poolable {
        final ReleaseGuard guard = ReleaseGuard.createGuard();

        @Override
        public ReleaseGuard getReleaseGuard() {
            return guard;
        }
    }

    @Test
    public void poolsCreateWhenEmptyReuseResetAndGuard() {
        List<Item> created = new ArrayList<>();
        // The pool holds up to 2 objects, and the factory records every object it makes, so the
        // test can count how often it ran.
        Pools.Pool<Item> pool = FactoryPools.createPool(2, () -> {
            Item item = new Item();
            created.add(item);
            return item;
        });
        Item item = pool.acquire();
        item.guard.throwIfReleased();
        assertTrue(pool.release(item));
        // Once released, the guard throws IllegalStateException until the object is acquired
        // again.
        assertThrows(IllegalStateException.class, item.guard::throwIfReleased);
        assertSame("released objects come back", item, pool.acquire());
        item.guard.throwIfReleased();
        // The pool is empty here, so the factory runs a second time: once for the first acquire,
        // once now, which makes 2.
        pool.acquire();
        assertEquals("the factory only when empty", 2, created.size());

        Pools.Pool<List<String>> lists = FactoryPools.createListPool(1);
        List<String> list = lists.acquire();
        list.add("x");
        lists.release(list);
        assertSame(list, lists.acquire());
        assertTrue("a released list is cleared", list.isEmpty());
    }

    @Test
    public void indexedMapByInsertionPosition() {
        // Keys keep their put order, not sorted order, so "b" is at position 0; positions outside
        // the map on either side give null.
        IndexedMap<String, Integer> map = new IndexedMap<>();
        map.put("b", 2);
        map.put("a", 1);
        assertEquals("b", map.getEntry(0).getKey());
        assertEquals(Integer.valueOf(1), map.getValue(1));
        assertNull(map.getValue(2));
        assertNull(map.getEntry(-1));
    }

    @Test
    public void animatedNumberAndBackgroundLoaderOnTheRenderThread() {
        Device d = Device.start();
        // Waits up to 60 for Loader to clear its load callback, the point after which the "wheel"
        // region is available.
        d.until(() -> Loader.instance.loadCallback == null, 60);

        AnimatedNumber number = new AnimatedNumber(Loader.getTextureRegion("wheel"), 0, 0, Align.bottomLeft, new Group());
        // maxValue is the full height; progress 0.1 sets the height to the int part of a tenth of
        // it.
        float full = number.maxValue;
        number.setProgress(0.1f);
        assertEquals("at once", (int) (full * 0.1f), number.getHeight(), 0);
        number.startCounting(0.3f);
        // Each act of 0.01 is one counting step; 19 steps stay below the target, and the two
        // further calls show step 20 reaches it and the height holds there.
        for (int i = 0; i < 19; i++) number.act(0.01f);
        assertTrue("still counting after 19 steps", number.getHeight() < (int) (full * 0.3f));
        number.act(0.01f);
        number.act(0.01f);
        assertEquals("20 steps reach progress times the height", (int) (full * 0.3f), number.getHeight(), 0);
        // The sprite's region height follows the actor's height.
        assertEquals(number.getHeight(), number.sprite.getRegionHeight(), 0);

        // file URLs let the loaders read local icon files without a network.
        String icons = new File("stubs/server/icons").getAbsoluteFile().toURI().toString();
        BackgroundLoader good = new BackgroundLoader(icons + "dovui.png", 180, 180);
        BackgroundLoader broken = new BackgroundLoader(icons + "broken.png", 180, 180);
        BackgroundLoader missing = new BackgroundLoader(icons + "none.png", 180, 180);
        // The blank placeholder has the requested 180 width from the start; the readable icon is
        // 128 wide once loaded.
        assertEquals("blank placeholder at once", 180, good.drawable.getRegion().getRegionWidth());
        d.until(() -> good.drawable.getRegion().getRegionWidth() == 128, 10);
        assertEquals(128, good.texture.getWidth());
        // Thirty more frames give the unreadable and absent files time to fail; both must keep the
        // 180 placeholder in drawable and texture.
        d.frames(30);
        for (BackgroundLoader loader : new BackgroundLoader[] {broken, missing}) {
            assertEquals("placeholder stays", 180, loader.drawable.getRegion().getRegionWidth());
            assertEquals(180, loader.texture.getWidth());
        }
        d.end();
    }
}
