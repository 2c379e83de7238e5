package app.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import CalmeVo.Loader;

import app.SoundManager;
import app.UiFactory;

public class RulesPopup extends BaseScreen {
    public ScrollPane scrollPane;
    public static RulesPopup instance;

    public RulesPopup() {
        super(Loader.getTextureRegion("bgThele"));
        instance = this;
        // The cast relies on the first child of contentGroup being the background image that was
        // passed to super.
        Actor bg = (Actor) contentGroup.getChildren().get(0);
        UiFactory.createImageButton(Loader.getTextureRegion("bt_x"), bg.getX(18), bg.getY(18), 1, contentGroup)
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
        // The list height is fixed at 900. The first entry is placed at 870, 30 below it.
        float h = 900;
        list.setBounds(0, 0, w, h);
        scrollPane = new ScrollPane(list);
        // The scroll pane takes 84% of bg.getHeight(), for example 500 gives 420.
        scrollPane.setBounds(0, 0, bg.getWidth(), bg.getHeight() * 0.84f);
        contentGroup.addActor(scrollPane);

        Color color = Color.WHITE;
        // Every entry uses the same 40-unit left offset, matching the 20-per-side inset in w.
        Actor name = UiFactory.createButton("1. TÊN CUỘC THI: ĐUA TOP 1", 10, color, 0.5f, 20 * 2, 870, 10, list);
        // Every entry hangs below the previous one; section headings leave one extra line of space above them.
        float dy = name.getHeight();
        // bg.getWidth() gives dw at 90%, so 600 gives 540.
        float dw = bg.getWidth() * 0.9f;
        // Entries given dh get twice the last size argument of those given dy, for example 20
        // against 40.
        float dh = dy * 2;
        Actor time = UiFactory.createButtonWithFont("2. THỜI GIAN DIỄN RA: TỪ 31/5/2019 ĐẾN 20/6/2019.", 10, color, 0.5f, 20 * 2, name.getY(4) - dy, 10, dw, dh, list);
        Actor award = UiFactory.createButtonWithFont("3. DANH MỤC GIẢI THƯỞNG", 10, color, 0.5f, 20 * 2, time.getY(4) - dy, 10, dw, dy, list);
        Actor rankGold = UiFactory.createButtonWithFont("1 Giải nhất: Thẻ điện thoại trị giá 500,000 VND", 10, color, 0.5f, 20 * 2, award.getY(4), 10, dw, dh, list);
        Actor rankSilver = UiFactory.createButtonWithFont("1 Giải nhì: Thẻ điện thoại trị giá 200,000 VND", 10, color, 0.5f, 20 * 2, rankGold.getY(4), 10, dw, dy, list);
        Actor rankBronze = UiFactory.createButtonWithFont("1 Giải ba: Thẻ điện thoại trị giá 100,000 VND", 10, color, 0.5f, 20 * 2, rankSilver.getY(4), 10, dw, dy, list);
        Actor rankOther = UiFactory.createButtonWithFont("10 Giải khuyến khích: Thẻ điện thoại 10,000 VND", 10, color, 0.5f, 20 * 2, rankBronze.getY(4), 10, dw, dh, list);

        Actor rule = UiFactory.createButtonWithFont("4. THỦ TỤC NHẬN GIẢI", 10, color, 0.5f, 20 * 2, rankOther.getY(4) - dy, 10, dw, dy, list);
        Actor rule1 = UiFactory.createButtonWithFont("- Thông tin facebook đăng ký phải chính xác và là của người chơi.", 10, color, 0.5f, 20 * 2, rule.getY(4), 10, dw, dh, list);
        Actor rule2 = UiFactory.createButtonWithFont("- BTC chỉ chấp nhận tài khoản facebook thật, không chấp nhận tài khoản clone.", 10, color, 0.5f, 20 * 2, rule1.getY(4), 10, dw, dh, list);
        Actor report = UiFactory.createButtonWithFont("5. Hỗ trợ", 10, color, 0.5f, 20 * 2, rule2.getY(4) - dy, 10, dw, dy, list);
        Actor fanpage = UiFactory.createButtonWithFont("Mọi thắc mắc xin liên hệ Fanpage ExampleFanpage https://www.facebook.com", 10, color, 0.5f, 20 * 2, report.getY(4), 10, dw, dh, list);
        UiFactory.createButtonWithFont("Email: support@studio.example", 10, color, 0.5f, 20 * 2, fanpage.getY(4), 10, dw, dy, list);
    }
}
