/*
 * Shows a leaderboard popup made of a background from super, an inner panel, a title, a close
 * button and a ScrollPane of rank rows. The constructor builds the scroll pane and its Table
 * through setupList. Each enterScreen empties that Table and refills it through addRankRow before
 * showing the screen. Each row is a fixed-size Group that holds a medal or rank number, an avatar
 * in a frame, a name label and a level label.
 */
package app.dialog;

import CalmeVo.Loader;

import app.PressTracker;
import app.SoundManager;
import app.UiFactory;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

public class RankingPopup extends BaseScreen {
    public ScrollPane scrollPane;
    public Table list;
    /**
     * The title and the close button are placed relative to this actor.
     */
    public Actor bg;
    public static RankingPopup instance;

    public RankingPopup() {
        super(Loader.getTextureRegion("fbbg1"));
        instance = this;
        // Like the rules popup, this relies on the background passed to super being the first
        // child of contentGroup.
        bg = contentGroup.getChildren().get(0);
        Actor popup = UiFactory.createImageFromRegion(Loader.getTextureRegion("fbbg2"), bg.getX(Align.center), bg.getY(Align.center), Align.center, contentGroup);

        UiFactory.createLabelDefault("BẢNG XẾP HẠNG", Color.WHITE, 0.8f, bg.getX(Align.top), bg.getY(Align.top) - 20, Align.top, contentGroup);
        // The list is centred on the inner panel, as wide as the panel and 20 shorter.
        setupList(popup.getX(Align.center), popup.getY(Align.center), Align.center, popup.getWidth(),
                popup.getHeight() - 20);

        UiFactory.createImageButton(Loader.getTextureRegion("bt_x"), bg.getX(Align.topRight), bg.getY(Align.topRight), Align.center, contentGroup)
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
        // enterScreen rebuilds the twelve rows on every call. clearChildren runs first, and
        // super.enterScreen runs only after the rows are in.
        list.clearChildren();

        addRankRow(1, "Tester", "", 123444);
        addRankRow(2, "Testerxxxxxxxxx", "", 1234555555);
        addRankRow(3, "Tester", "", 1234);
        addRankRow(4, "Tester", "", 1234);
        addRankRow(5, "Tester", "", 1234);
        addRankRow(6, "Tester", "", 1234);
        addRankRow(7, "Tester", "", 1234);
        addRankRow(8, "Tester", "", 1234);
        addRankRow(9, "Tester", "", 1234);
        addRankRow(10, "Tester", "", 1234);
        addRankRow(11, "Tester", "", 1234);
        addRankRow(12, "Tester", "", 1234);
        super.enterScreen();
    }

    /**
     * Called from the constructor. list and scrollPane stay null until it runs, and enterScreen
     * uses list.
     */
    public final void setupList(float x, float y, int anchor, float width, float height) {
        list = new Table();
        // The Table is the scroll pane's widget, so rows added to list scroll inside the pane's
        // width and height.
        scrollPane = new ScrollPane(list);
        scrollPane.setSize(width, height);
        scrollPane.setPosition(x, y, anchor);
        contentGroup.addActor(scrollPane);
    }

    public final void addRankRow(int rank, String name, String link, int level) {
        TextureRegion groupRegion = Loader.getTextureRegion("fbgroup");
        // Every row takes the size of the fbgroup region, so all rows come out the same size.
        float groupW = groupRegion.getRegionWidth();
        float groupH = groupRegion.getRegionHeight();

        Group container = new Group();
        container.setSize(groupW, groupH);

        Actor group = UiFactory.createImageFromRegion(groupRegion, groupW / 2, groupH / 2, Align.center, container);

        // The top three ranks get a medal image, the rest show their number.
        if (rank <= 3) {
            // The region name is built from the rank, so ranks 1 to 3 need regions named top1,
            // top2 and top3. For example, rank 2 loads top2.
            UiFactory.createImageFromRegion(Loader.getTextureRegion("top" + rank), group.getX(Align.left) + 60, group.getY(Align.left), Align.center, container);
        } else {
            // The number label is given the size of the top1 medal, so numbers and medals fill the
            // same box, 60 in from the row's left edge.
            UiFactory.createLabelWithSize(rank + "", Color.WHITE, 1, group.getX(Align.left) + 60,
                    group.getY(Align.left), Align.center, Loader.getTextureRegion("top1").getRegionWidth(), Loader.getTextureRegion("top1").getRegionHeight(), container);
        }
        // The frame's left edge sits at x 100 in the row, and the avatar is then centred inside
        // the frame.
        Actor border = UiFactory.createImageFromRegion(Loader.getTextureRegion("fbboxAvatar"), 100, groupH / 2, Align.left, container);
        Actor avatar = UiFactory.createImageFromRegion(Loader.getTextureRegion("fbavatar"), border.getX(Align.center), border.getY(Align.center), Align.center, container);

        // The name gets a 100-wide box starting 20 right of the frame. The level label starts 10
        // right of that box and is 200 wide.
        Actor nameText = UiFactory.createLabelWithSize(name, Color.WHITE, 0.8f,
                border.getX(Align.right) + 20, group.getY(Align.right), Align.left, 100, avatar.getHeight() - 20, container);
        UiFactory.createLabelWithSize("LEVEL " + level, Color.WHITE, 0.8f,
                nameText.getX(Align.right) + 10, avatar.getY(Align.center), Align.left, 200, avatar.getHeight() - 16, container);


        // Calling row() before add puts each container in its own Table row, so ranks stack top to
        // bottom in call order.
        list.row();
        list.add(container).center();
    }
}
