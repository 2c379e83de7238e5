package app.dialog;

import CalmeVo.Loader;

import app.PressTracker;
import app.SoundManager;
import app.UiFactory;
import j.a.a.u.s.m_2;
import j.a.a.y.a.k.o_2;

public class RankingPopup extends BaseScreen {
    public j.a.a.y.a.k.j_2 scrollPane;
    public o_2 list;
    public j.a.a.y.a.b_2 bg;
    public static RankingPopup instance;

    public RankingPopup() {
        super(Loader.getTextureRegion("fbbg1"));
        instance = this;
        // Like the rules popup, this cast relies on the background passed to super being the first
        // child of contentGroup.
        bg = (j.a.a.y.a.b_2) contentGroup.z0().get(0);
        j.a.a.y.a.b_2 popup = UiFactory.createImageFromRegion(Loader.getTextureRegion("fbbg2"), bg.K(1), bg.M(1), 1, contentGroup);

        UiFactory.createButtonDefault("BẢNG XẾP HẠNG", j.a.a.u.b_2.a, 0.8f, bg.K(2), bg.M(2) - 20, 2, contentGroup);
        setupList(popup.K(1), popup.M(1), 1, popup.I(),
                popup.y() - 20);

        UiFactory.createImageButton(Loader.getTextureRegion("bt_x"), bg.K(18), bg.M(18), 1, contentGroup)
                .m(new PressTracker() {
                    @Override
                    public void l(j.a.a.y.a.f_2 event, float x, float y) {
                        SoundManager.playPop();
                        exitScreen();
                    }
                });
    }

    @Override
    public void enterScreen() {
        // enterScreen appends twelve rows on every call. t0 runs first, and super.enterScreen runs
        // only after the rows are in.
        list.t0();

        addRankRow(1, "Tester", "", 123444);
        // level is an int, so it tops out at 2147483647. This value fits.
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
     * This creates list, so it must run before addRankRow. The constructor calls it before any
     * entry.
     */
    public final void setupList(float x, float y, int anchor, float width, float height) {
        list = new o_2();
        scrollPane = new j.a.a.y.a.k.j_2(list);
        scrollPane.f0(width, height);
        scrollPane.c0(x, y, anchor);
        contentGroup.p0(scrollPane);
    }

    public final void addRankRow(int rank, String name, String link, int level) {
        m_2 groupRegion = Loader.getTextureRegion("fbgroup");
        float groupW = groupRegion.c();
        float groupH = groupRegion.b();

        j.a.a.y.a.e_2 container = new j.a.a.y.a.e_2();
        // Each row is sized to the fbgroup texture, so all rows match the background image.
        container.f0(groupW, groupH);

        j.a.a.y.a.b_2 group = UiFactory.createImageFromRegion(groupRegion, groupW / 2, groupH / 2, 1, container);

        // The top three ranks get a medal image, the rest show their number.
        if (rank <= 3) {
            // Any rank of 3 or less, including 0 or negatives, takes this branch and loads "top"
            // followed by the number.
            UiFactory.createImageFromRegion(Loader.getTextureRegion("top" + rank), group.K(8) + 60, group.M(8), 1, container);
        } else {
            // The number label is sized from the top1 texture, so it takes the same space as a
            // medal.
            UiFactory.createButtonWithSize(rank + "", j.a.a.u.b_2.a, 1, group.K(8) + 60,
                    group.M(8), 1, Loader.getTextureRegion("top1").c(), Loader.getTextureRegion("top1").b(), container);
        }
        j.a.a.y.a.b_2 border = UiFactory.createImageFromRegion(Loader.getTextureRegion("fbboxAvatar"), 100, groupH / 2, 8, container);
        j.a.a.y.a.b_2 avatar = UiFactory.createImageFromRegion(Loader.getTextureRegion("fbavatar"), border.K(1), border.M(1), 1, container);

        j.a.a.y.a.b_2 nameText = UiFactory.createButtonWithSize(name, j.a.a.u.b_2.a, 0.8f,
                border.K(16) + 20, group.M(16), 8, 100, avatar.y() - 20, container);
        UiFactory.createButtonWithSize("LEVEL " + level, j.a.a.u.b_2.a, 0.8f,
                nameText.K(16) + 10, avatar.M(1), 8, 200, avatar.y() - 16, container);


        list.Y0();
        list.L0(container).c();
    }
}
