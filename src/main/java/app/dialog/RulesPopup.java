/*
 * Shows a rules popup made of a background from super, a close button, and a ScrollPane over a
 * 900-tall Group that holds the text in numbered sections. The labels are chained downward from y
 * 870: each one's top is taken from the previous label's bottom. Changing the height of any label
 * therefore moves every label below it. The close button plays a pop sound and then calls
 * exitScreen.
 */
package app.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import CalmeVo.Loader;

import app.SoundManager;
import app.UiFactory;

public class RulesPopup extends BaseScreen {
    public ScrollPane scrollPane;
    public static RulesPopup instance;

    public RulesPopup() {
        super(Loader.getTextureRegion("bgThele"));
        instance = this;
        // This relies on the first child of contentGroup being the background image that was
        // passed to super.
        Actor bg = contentGroup.getChildren().get(0);
        UiFactory.createImageButton(Loader.getTextureRegion("bt_x"), bg.getX(Align.topRight), bg.getY(Align.topRight), Align.center, contentGroup)
                .addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        SoundManager.playPop();
                        exitScreen();
                    }
                });

        Group list = new Group();

        // bg.getWidth() less a 20-unit inset on each side: 600 gives 560.
        float w = bg.getWidth() - 20 * 2;
        float h = 900;
        // The content height is fixed at 900 rather than measured from the labels, so the pane
        // scrolls over y 0 to 900 of the Group.
        list.setBounds(0, 0, w, h);
        scrollPane = new ScrollPane(list);
        // The scroll pane takes 84% of bg.getHeight(), for example 500 gives 420.
        scrollPane.setBounds(0, 0, bg.getWidth(), bg.getHeight() * 0.84f);
        contentGroup.addActor(scrollPane);

        Color color = Color.WHITE;
        // The first label's top-left corner sits at (40, 870), which is 30 below the top of the
        // Group and 40 in from its left edge.
        Actor name = UiFactory.createLabel("1. TÊN CUỘC THI: ĐUA TOP 1", Align.topLeft, color, 0.5f, 20 * 2, 870, Align.topLeft, list);
        // Every entry hangs below the previous one; section headings leave one extra line of space above them.
        float dy = name.getHeight();
        // bg.getWidth() gives dw at 90%, so 600 gives 540.
        float dw = bg.getWidth() * 0.9f;
        // dh reserves two line heights for entries whose text can wrap onto a second line.
        // Single-line entries get dy.
        float dh = dy * 2;
        // Section headings subtract dy from the previous bottom. With a line height of 30, the
        // first label's top at 870 puts its bottom at 840, so this label's top is at 810.
        Actor time = UiFactory.createLabelWithFont("2. THỜI GIAN DIỄN RA: TỪ 31/5/2019 ĐẾN 20/6/2019.", Align.topLeft, color, 0.5f, 20 * 2, name.getY(Align.bottom) - dy, Align.topLeft, dw, dh, list);
        Actor award = UiFactory.createLabelWithFont("3. DANH MỤC GIẢI THƯỞNG", Align.topLeft, color, 0.5f, 20 * 2, time.getY(Align.bottom) - dy, Align.topLeft, dw, dy, list);
        // Entries inside a section start right at the previous label's bottom, with no gap.
        Actor rankGold = UiFactory.createLabelWithFont("1 Giải nhất: Thẻ điện thoại trị giá 500,000 VND", Align.topLeft, color, 0.5f, 20 * 2, award.getY(Align.bottom), Align.topLeft, dw, dh, list);
        Actor rankSilver = UiFactory.createLabelWithFont("1 Giải nhì: Thẻ điện thoại trị giá 200,000 VND", Align.topLeft, color, 0.5f, 20 * 2, rankGold.getY(Align.bottom), Align.topLeft, dw, dy, list);
        Actor rankBronze = UiFactory.createLabelWithFont("1 Giải ba: Thẻ điện thoại trị giá 100,000 VND", Align.topLeft, color, 0.5f, 20 * 2, rankSilver.getY(Align.bottom), Align.topLeft, dw, dy, list);
        Actor rankOther = UiFactory.createLabelWithFont("10 Giải khuyến khích: Thẻ điện thoại 10,000 VND", Align.topLeft, color, 0.5f, 20 * 2, rankBronze.getY(Align.bottom), Align.topLeft, dw, dh, list);

        Actor rule = UiFactory.createLabelWithFont("4. THỦ TỤC NHẬN GIẢI", Align.topLeft, color, 0.5f, 20 * 2, rankOther.getY(Align.bottom) - dy, Align.topLeft, dw, dy, list);
        Actor rule1 = UiFactory.createLabelWithFont("- Thông tin facebook đăng ký phải chính xác và là của người chơi.", Align.topLeft, color, 0.5f, 20 * 2, rule.getY(Align.bottom), Align.topLeft, dw, dh, list);
        Actor rule2 = UiFactory.createLabelWithFont("- BTC chỉ chấp nhận tài khoản facebook thật, không chấp nhận tài khoản clone.", Align.topLeft, color, 0.5f, 20 * 2, rule1.getY(Align.bottom), Align.topLeft, dw, dh, list);
        Actor report = UiFactory.createLabelWithFont("5. Hỗ trợ", Align.topLeft, color, 0.5f, 20 * 2, rule2.getY(Align.bottom) - dy, Align.topLeft, dw, dy, list);
        Actor fanpage = UiFactory.createLabelWithFont("Mọi thắc mắc xin liên hệ Fanpage ExampleFanpage https://www.facebook.com", Align.topLeft, color, 0.5f, 20 * 2, report.getY(Align.bottom), Align.topLeft, dw, dh, list);
        // This is the last label in the chain. A line added after it would take its top from this
        // label's bottom in the same way.
        UiFactory.createLabelWithFont("Email: support@studio.example", Align.topLeft, color, 0.5f, 20 * 2, fanpage.getY(Align.bottom), Align.topLeft, dw, dy, list);
    }
}
