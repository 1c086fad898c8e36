/*
 * Holds the rate dialog's texts for each language in a map that is filled once in the constructor
 * and keyed by a short language code. Each DialogLanguage takes a title, a message, a negative
 * button label and a positive button label, in that order. As with any HashMap, looking up a key
 * that is not listed returns null, so a caller needs its own fallback.
 */
package app.main.handlers;

import com.zenlavex.bean.DialogLanguage;

import java.util.HashMap;

public final class RateDialogTexts extends HashMap<String, DialogLanguage> {

    public RateDialogTexts() {
        put("en", new DialogLanguage("Rate Us", "Please rate our app! Your feedback will help improve your experience in the future!", "Later", "OK"));
        // Simplified Chinese is stored under "zhcn" and traditional Chinese under "zh", so the
        // keys are not all plain language codes.
        put("zhcn", new DialogLanguage("给我们评分", "如果您喜欢这个应用，请在市场上给我们评5颗星，感谢您对我们的支持！", "下次吧", "好的"));
        put("zh", new DialogLanguage("給我們評分", "如果您喜歡這個應用，請在市場上給我們評5顆星，感謝您對我們的支持！", "下次吧", "好的"));
        put("ru", new DialogLanguage("оцените нас", "если вам нравится это приложение, дайте нам 5 звезд на рынке пожалуйста, спасибо за вашу поддержку！", "отмена", "ок"));
        // The "uk" key reuses the same texts as "ru".
        put("uk", new DialogLanguage("оцените нас", "если вам нравится это приложение, дайте нам 5 звезд на рынке пожалуйста, спасибо за вашу поддержку！", "отмена", "ок"));
        put("tr", new DialogLanguage("Oyla", "Bu uygulamayı beğendiyseniz, uygulama sayfasından 5 yıldız veriniz lütfen, desteğiniz için teşekkürler!", "Hayır", "Şimdi oyla"));
        put("fr", new DialogLanguage("Évaluer cette application", "Évaluez cette application: aimez notre appli? Merci de nous soutenir avec vos vote (5 étoiles svp).", "Non, merci", "évaluer"));
        put("ja", new DialogLanguage("評価してください", "このアプリがお好きな方々は、五つ星の評価をお付けして下さい。誠にありがとうございます。", "評価しない", "評価する"));
        put("es", new DialogLanguage("Evalúanos", "Si te gusta esta aplicación, por favor dános 5 estrellas en el mercado, gracias por su aporte!", "No, Gracias", "Evaluar"));
        put("de", new DialogLanguage("Stimmen Sie für uns ab", "Wenn Ihnen diese App gefällt, geben Sie uns 5 Sterne in unserem Markt. Danke für Ihre Unterstützung!", "Später", "Jetzt"));
        put("ko", new DialogLanguage("우리에게 별점", "만약 이 응용을 좋아하면 우리에게 5성 평가주세요. 당신의 성원에 감사합니다！", "다음에", "그래"));
        put("th", new DialogLanguage("โปรดช่วยประเมินผลให้เราด้วย", "ถ้าคุณชอบ แอพพลิเค นี้ โปรดให้ระดับ 5 ดาวในตลาดด้วย ขอบคุณที่ช่วยสนับสนุน", "ในภายหลัง", "ตกลง"));
        put("pt", new DialogLanguage("Dê-nos escores", "Se você gostar deste aplicativo,  por favor, dê-nos cinco estrelas no mercado, obrigado por seu  colaboração", "Na próxima vez", "Ok"));
    }
}
