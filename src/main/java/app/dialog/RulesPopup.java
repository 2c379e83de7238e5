package app.dialog;

import CalmeVo.Loader;

import app.SoundManager;
import app.UiFactory;

public class RulesPopup extends BaseScreen {
    public j.a.a.y.a.k.j_2 scrollPane;
    public static RulesPopup instance;

    public RulesPopup() {
        super(Loader.getTextureRegion("bgThele"));
        instance = this;
        // The cast relies on the first child of contentGroup being the background image that was
        // passed to super.
        j.a.a.y.a.b_2 bg = (j.a.a.y.a.b_2) contentGroup.z0().get(0);
        UiFactory.createImageButton(Loader.getTextureRegion("bt_x"), bg.K(18), bg.M(18), 1, contentGroup)
                .m(new j.a.a.y.a.l.d_2() {
                    @Override
                    public void l(j.a.a.y.a.f_2 event, float x, float y) {
                        SoundManager.playPop();
                        exitScreen();
                    }
                });

        j.a.a.y.a.e_2 list = new j.a.a.y.a.e_2();

        // bg.I() less a 20-unit inset on each side: 600 gives 560.
        float w = bg.I() - 20 * 2;
        // The list height is fixed at 900. The first entry is placed at 870, 30 below it.
        float h = 900;
        list.V(0, 0, w, h);
        scrollPane = new j.a.a.y.a.k.j_2(list);
        // The scroll pane takes 84% of bg.y(), for example 500 gives 420.
        scrollPane.V(0, 0, bg.I(), bg.y() * 0.84f);
        contentGroup.p0(scrollPane);

        j.a.a.u.b_2 color = j.a.a.u.b_2.a;
        // Every entry uses the same 40-unit left offset, matching the 20-per-side inset in w.
        j.a.a.y.a.b_2 name = UiFactory.createButton("1. TÊN CUỘC THI: ĐUA TOP 1", 10, color, 0.5f, 20 * 2, 870, 10, list);
        // Every entry hangs below the previous one; section headings leave one extra line of space above them.
        float dy = name.y();
        // bg.I() gives dw at 90%, so 600 gives 540.
        float dw = bg.I() * 0.9f;
        // Entries given dh get twice the last size argument of those given dy, for example 20
        // against 40.
        float dh = dy * 2;
        j.a.a.y.a.b_2 time = UiFactory.createButtonWithFont("2. THỜI GIAN DIỄN RA: TỪ 31/5/2019 ĐẾN 20/6/2019.", 10, color, 0.5f, 20 * 2, name.M(4) - dy, 10, dw, dh, list);
        j.a.a.y.a.b_2 award = UiFactory.createButtonWithFont("3. DANH MỤC GIẢI THƯỞNG", 10, color, 0.5f, 20 * 2, time.M(4) - dy, 10, dw, dy, list);
        j.a.a.y.a.b_2 rankGold = UiFactory.createButtonWithFont("1 Giải nhất: Thẻ điện thoại trị giá 500,000 VND", 10, color, 0.5f, 20 * 2, award.M(4), 10, dw, dh, list);
        j.a.a.y.a.b_2 rankSilver = UiFactory.createButtonWithFont("1 Giải nhì: Thẻ điện thoại trị giá 200,000 VND", 10, color, 0.5f, 20 * 2, rankGold.M(4), 10, dw, dy, list);
        j.a.a.y.a.b_2 rankBronze = UiFactory.createButtonWithFont("1 Giải ba: Thẻ điện thoại trị giá 100,000 VND", 10, color, 0.5f, 20 * 2, rankSilver.M(4), 10, dw, dy, list);
        j.a.a.y.a.b_2 rankOther = UiFactory.createButtonWithFont("10 Giải khuyến khích: Thẻ điện thoại 10,000 VND", 10, color, 0.5f, 20 * 2, rankBronze.M(4), 10, dw, dh, list);

        j.a.a.y.a.b_2 rule = UiFactory.createButtonWithFont("4. THỦ TỤC NHẬN GIẢI", 10, color, 0.5f, 20 * 2, rankOther.M(4) - dy, 10, dw, dy, list);
        j.a.a.y.a.b_2 rule1 = UiFactory.createButtonWithFont("- Thông tin facebook đăng ký phải chính xác và là của người chơi.", 10, color, 0.5f, 20 * 2, rule.M(4), 10, dw, dh, list);
        j.a.a.y.a.b_2 rule2 = UiFactory.createButtonWithFont("- BTC chỉ chấp nhận tài khoản facebook thật, không chấp nhận tài khoản clone.", 10, color, 0.5f, 20 * 2, rule1.M(4), 10, dw, dh, list);
        j.a.a.y.a.b_2 report = UiFactory.createButtonWithFont("5. Hỗ trợ", 10, color, 0.5f, 20 * 2, rule2.M(4) - dy, 10, dw, dy, list);
        j.a.a.y.a.b_2 fanpage = UiFactory.createButtonWithFont("Mọi thắc mắc xin liên hệ Fanpage ExampleFanpage https://www.facebook.com", 10, color, 0.5f, 20 * 2, report.M(4), 10, dw, dh, list);
        UiFactory.createButtonWithFont("Email: support@studio.example", 10, color, 0.5f, 20 * 2, fanpage.M(4), 10, dw, dy, list);
    }
}
