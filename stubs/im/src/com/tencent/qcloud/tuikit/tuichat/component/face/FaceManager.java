// Stand-in for the UI kit's FaceManager: face codes such as "[smile]" shown as emoji, from a small
// built-in table (the kit's face images are not here).
package com.tencent.qcloud.tuikit.tuichat.component.face;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Renders face codes: the text keeps "[smile]" (so it is what gets sent and stored) and each known
 * code is drawn as its emoji character.
 */
public class FaceManager {
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static final Map<String, Emoji> TABLE = new LinkedHashMap<>();

    static {
        String[][] faces = {
                {"[smile]", "\uD83D\uDE0A"}, {"[laugh]", "\uD83D\uDE04"}, {"[grin]", "\uD83D\uDE01"},
                {"[wink]", "\uD83D\uDE09"}, {"[love]", "\uD83D\uDE0D"}, {"[kiss]", "\uD83D\uDE18"},
                {"[cool]", "\uD83D\uDE0E"}, {"[think]", "\uD83E\uDD14"}, {"[shy]", "\uD83D\uDE33"},
                {"[cry]", "\uD83D\uDE22"}, {"[sob]", "\uD83D\uDE2D"}, {"[angry]", "\uD83D\uDE20"},
                {"[surprise]", "\uD83D\uDE2E"}, {"[sleep]", "\uD83D\uDE34"}, {"[like]", "\uD83D\uDC4D"},
                {"[clap]", "\uD83D\uDC4F"}, {"[heart]", "\u2764\uFE0F"}, {"[rose]", "\uD83C\uDF39"},
                {"[gift]", "\uD83C\uDF81"}, {"[ball]", "\u26BD"},
        };
        for (String[] f : faces) {
            TABLE.put(f[0], new Emoji(f[0], f[1]));
        }
    }

    /** The built-in faces, in table order. */
    public static List<Emoji> getEmojiList() {
        return Collections.unmodifiableList(new ArrayList<>(TABLE.values()));
    }

    /** Whether the text is exactly one known face code, e.g. "[smile]". */
    public static boolean isFaceChar(String faceChar) {
        return faceChar != null && TABLE.containsKey(faceChar);
    }

    /** The text with each known face code drawn as its emoji (the characters stay the codes). */
    public static CharSequence handlerEmojiText(String text) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text == null ? "" : text);
        Matcher m = CODE.matcher(sb);
        while (m.find()) {
            Emoji e = TABLE.get(m.group());
            if (e != null) {
                sb.setSpan(new EmojiSpan(e.getUnicode()), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sb;
    }

    /**
     * Puts the rendered text into the view. When typing into an EditText the cursor stays where it
     * was (clamped to the new length).
     */
    public static void handlerEmojiText(TextView textView, String text, boolean typing) {
        if (textView == null) {
            return;
        }
        int cursor = textView instanceof EditText ? ((EditText) textView).getSelectionStart() : -1;
        textView.setText(handlerEmojiText(text));
        if (typing && textView instanceof EditText) {
            EditText et = (EditText) textView;
            int len = et.getText().length();
            et.setSelection(cursor < 0 || cursor > len ? len : cursor);
        }
    }

    /** Draws a run of text (a face code) as one emoji character. */
    private static final class EmojiSpan extends ReplacementSpan {
        private final String unicode;

        EmojiSpan(String unicode) {
            this.unicode = unicode;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return Math.round(paint.measureText(unicode));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(unicode, x, y, paint);
        }
    }
}
