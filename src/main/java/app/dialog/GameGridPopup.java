/*
 * Shows a popup listing other games as a grid of tappable icons with titles. Tapping an icon opens
 * a store page through GameActivity.platform.openStorePage with that item's id. show must be
 * called first: it sets shown, reports the count to MenuScreen2.instance, lays the items out in
 * the single reused grid Group and adds that grid to contentGroup. Until show runs, enterScreen
 * returns without showing anything.
 */
package app.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import CalmeVo.Loader;

import app.GameApp;
import app.PressTracker;
import app.SoundManager;
import app.UiFactory;
import app.launcher.GameActivity;

public class GameGridPopup extends BaseScreen {
    public static GameGridPopup instance;

    public Group grid;
    /**
     * Stays false until show runs, and enterScreen checks it.
     */
    public boolean shown = false;

    public GameGridPopup() {
        grid = new Group();
        instance = this;
        Actor bg = UiFactory.createImageFromRegion(Loader.getTextureRegion("popup"), GameApp.screenHeight / 2, GameApp.screenWidth / 2, Align.center, contentGroup);
        UiFactory.createLabelDefault("GAME KHÁC", Color.WHITE, 1, bg.getX(Align.center), bg.getY(Align.top) - 60, Align.center, contentGroup);
        UiFactory.createImageFromRegion(Loader.getTextureRegion("bt_x"), bg.getX(Align.topRight), bg.getY(Align.topRight), Align.center, contentGroup)
                .addListener(new PressTracker() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        SoundManager.playPop();
                        exitScreen();
                    }
                });
    }

    @Override
    public void enterScreen() {
        if (!shown) return;
        super.enterScreen();
    }

    /**
     * regions and ids are indexed by the same positions as titles, so both need at least
     * titles.length entries.
     */
    public final Group layoutGrid(String[] titles, TextureRegionDrawable[] regions, String[] ids, float x, float y,
                                     float maxWidth, float maxHeight) {
        int itemWidth = 250;
        int itemHeight = 250;
        int dx = 140;
        int dy = 140;
        int count = titles.length;
        // Up to four games fit on one row; more are split over two rows.
        int col = count;
        if (titles.length > 4) col = titles.length / 2;
        int row = 1;
        if (titles.length > 4) row = 2;

        // This is the unscaled grid size. For 4 titles, one row gives 4*250 + 3*140 = 1420 wide by
        // 250 high. For 6 titles, two rows of 3 give 1030 by 640.
        float gridWidth = col * itemWidth + (col - 1) * dx;
        float gridHeight = row * itemHeight + (row - 1) * dy;

        float ratioW = maxWidth / gridWidth;
        float ratioH = maxHeight / gridHeight;
        // Taking the smaller ratio makes both sides fit the box, and the cap at 1 means the grid
        // is only ever shrunk. For 6 titles in 600 by 300, 600/1030 ≈ 0.58 and 300/640 ≈ 0.47, so
        // the scale is 0.47. For 4 titles it is 600/1420 ≈ 0.42.
        float ratio = ratioW < ratioH ? ratioW : ratioH;
        if (ratio > 1) ratio = 1;

        // The same grid is reused between calls, so items from a previous layout are removed
        // before the new ones are added.
        grid.clearChildren();
        grid.setSize(gridWidth, gridHeight);
        grid.setPosition(x, y, Align.center);
        // With the origin at the centre, setScale shrinks the grid around the point passed as x,
        // y.
        grid.setOrigin(Align.center);
        grid.setScale(ratio);
        // The first loop places items 0 to col-1 at y -50, each starting 390 (itemWidth + dx) to
        // the right of the previous one.
        for (int i = 0; i < col; i++) {
            float itemX = (itemWidth + dx) * i;
            float itemY = -50;
            // Copied into a final local so that each click listener opens the id of its own item;
            // ids is read when the click happens.
            final int index = i;

            Image item = UiFactory.createBlankImage(itemX, itemY, Align.bottomLeft, 250, 250, grid);
            item.setDrawable(regions[i]);
            item.addListener(new PressTracker() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    GameActivity.platform.openStorePage(ids[index]);
                }
            });

            float titleY = itemY - 10;
            // The title is centred under its icon, with its top 10 below the icon's bottom edge.
            UiFactory.createLabelDefault(titles[i], Color.WHITE, 0.8f, itemX + itemWidth / 2, titleY, Align.top, grid);
        }

        if (row > 1) {
            // The items from index col to count-1 go in this loop at y 390 (itemHeight + dy). For
            // 6 titles, n2 is 3, so the row is as wide as the grid and start is 0.
            int n2 = count - col;
            // Center the second row under the first.
            float start = gridWidth - (n2 * itemWidth + (n2 - 1) * dx);
            start /= 2;
            for (int i = 0; i < n2; i++) {
                int index = i + col;
                float itemX = (itemWidth + dx) * i + start;
                float itemY = (itemHeight + dy);

                Image item = UiFactory.createBlankImage(itemX, itemY, Align.bottomLeft, 250, 250, grid);
                item.setDrawable(regions[index]);
                item.addListener(new PressTracker() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        GameActivity.platform.openStorePage(ids[index]);
                    }
                });

                float titleY = itemY - 10;
                UiFactory.createLabelDefault(titles[index], Color.WHITE, 0.8f, itemX + itemWidth / 2, titleY, Align.top, grid);
            }
        }
        return grid;
    }
    public void show(String titles[], TextureRegionDrawable[] regions, String[] packageNames) {
        shown = true;
        MenuScreen2.instance.setGameCount(titles.length);
        // The grid is fitted into 600 by 300, set 20 above dimmer.getY(Align.center).
        contentGroup.addActor(layoutGrid(titles, regions, packageNames, dimmer.getX(Align.center), dimmer.getY(Align.center) + 20, 600, 300));
    }
}
