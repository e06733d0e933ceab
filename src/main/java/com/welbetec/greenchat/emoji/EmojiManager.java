/*
 * Holds one shared emoji table and turns bracketed codes in chat text into image spans. loadEmojis
 * must run first: it reads the asset lines, maps each code to a drawable name, keeps the emojis
 * whose drawable exists and cuts them into picker pages. replaceExpressions then scans a message
 * for bracketed tokens and replaces known ones with scaled bitmaps, while buildImageSpannable
 * makes a single span for inserting one emoji.
 */
package com.welbetec.greenchat.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import com.welbetec.greenchat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiManager {
    /**
     * Maps a code such as "[微笑]" to a drawable name without its extension; entries are stored even
     * when no drawable of that name exists.
     */
    private HashMap<String, String> codeToResName = new HashMap<>();
    private List<EmojiItem> emojis = new ArrayList<>();
    /**
     * Each page has 28 cells: up to 27 emojis, blank fillers to make 27, then the delete key.
     */
    public List<List<EmojiItem>> pages = new ArrayList<>();
    /**
     * Three rows of nine; this sets both the page count and the index of the delete key.
     */
    private int pageSize = 3*9;
    private EmojiManager(){
    }

    /**
     * dp转换为px
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 35 dp at density 1.5 is
        // 52.5, plus 0.5 gives 53.
        return (int) (dp * scale + 0.5f);
    }

    private static EmojiManager instance;
    /**
     * Created on the first call and reused afterwards, so the loaded tables last as long as the
     * process.
     */
    public static EmojiManager getInstance() {
        if (instance == null) {
            instance = new EmojiManager();
        }
        return instance;
    }

    // Fills the page up with blank cells and appends the delete key
    private List<EmojiItem> buildPage(int index) {
        // With 30 emojis, page 1 starts at 27 and end 54 is clamped to 30, so it copies 3 emojis
        // and pads with 24 blanks.
        int start = index * pageSize;
        int end = start + pageSize;
        end = end > emojis.size() ? emojis.size() : end;
        List<EmojiItem> items = new ArrayList<EmojiItem>();
        items.addAll(emojis.subList(start, end));
        if (items.size() < pageSize) {
            for (int i = items.size(); i < pageSize; i++) {
                EmojiItem emojiEntry = new EmojiItem();
                items.add(emojiEntry);
            }
        }
        // After padding this always holds, so every page ends with exactly one delete key at index
        // 27.
        if (items.size() == pageSize) {
            EmojiItem emojiEntry = new EmojiItem();
            emojiEntry.setResourceId(R.drawable._delete_gif);
            items.add(emojiEntry);
        }
        return items;
    }

    public SpannableString buildImageSpannable(Context context, int resid, String code) {
        // Returns null for an empty code, so callers get no span to insert.
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resid);
        // The tier is used as raw pixels: under 700 px wide gives 35, 700 to 1000 gives 50, wider
        // gives 80, with no dp conversion as in applySpans.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int imageWidth = 50;
        if (width < 700) { //480
            imageWidth = 35;
        } else if (width >= 700 && width <= 1000) { //720
            imageWidth = 50;
        } else { //1080
            imageWidth = 80;
        }

        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageWidth, true);
        ImageSpan span = new ImageSpan(context, resizedBitmap);
        SpannableString spannable = new SpannableString(code);
        // The span covers the whole code, so the text keeps the code string while displaying the
        // image.
        spannable.setSpan(span, 0, code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Spans the first known code at or after startIndex, then recurses from just past it, skipping
     * earlier matches, unknown codes and codes without a drawable. Each call starts a new matcher
     * from the beginning, so a message with n spanned codes nests up to n calls.
     */
    private void applySpans(Context context, SpannableString spannable, Pattern pattern, int startIndex) {
        Matcher matcher = pattern.matcher(spannable);
        while (matcher.find()) {
            String groupStr = matcher.group();
            if (matcher.start() < startIndex) {
                continue;
            }
            String resName = codeToResName.get(groupStr);
            if (TextUtils.isEmpty(resName)) {
                continue;
            }
            int resourceId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
            if (resourceId == 0) {
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
            int width = context.getResources().getDisplayMetrics().widthPixels;
            float imageWidth = 50;
            if (width < 700) { //480
                imageWidth = 35f;
            } else if (width >= 700 && width <= 1000) { //720
                imageWidth = 50f;
            } else { //1080
                imageWidth = 80f;
            }

            // Here the tiers are dp, e.g. a 1080 px screen at density 3.0 turns 80 dp into 240 px.
            int imgWidth = dpToPx(context, imageWidth);
            int imgHeight = dpToPx(context, imageWidth);
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, imgWidth, imgHeight, true);
            ImageSpan span = new ImageSpan(resizedBitmap);
            int end = matcher.start() + groupStr.length();
            // INCLUSIVE_EXCLUSIVE lets text inserted at the code's start join the span, but not
            // text inserted after its end.
            spannable.setSpan(span, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The recursive call covers the rest of the text, so this level stops after one span.
            if (end < spannable.length()) {
                applySpans(context, spannable, pattern, end);
            }
            break;
        }
    }

    public SpannableString replaceExpressions(Context context, String msg) {
        SpannableString spannableString = new SpannableString(msg);
        // Matches '[', one or more characters other than ']', then ']'; the lookup in
        // codeToResName is still an exact string match.
        Pattern p = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);
        try {
            applySpans(context, spannableString, p, 0);
        } catch (Exception e) {
            Log.e("dealExpression", e.getMessage());
        }
        return spannableString;
    }

    private void parseEmojiList(List<String> emojiList, Context context) {
        if (emojiList == null) {
            return;
        }
        try {
            for (String str : emojiList) {
                // Each line is split into a file name with extension and a code; a line with no
                // comma or no dot throws, and the catch below ends parsing so later lines are
                // skipped and no pages are built.
                String[] emoji = str.split(",");
                String resName = emoji[0].substring(0, emoji[0].lastIndexOf("."));
                codeToResName.put(emoji[1], resName);
                int resourceId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
                if (resourceId == 0) {
                    continue;
                }
                EmojiItem item = new EmojiItem();
                item.setResourceId(resourceId);
                item.setName(emoji[1]);
                item.setCode(resName);
                emojis.add(item);
            }
            // Rounded up: 27 emojis fill one page, 28 need two
            int pageCount = (int) Math.ceil(emojis.size() / (double) pageSize);
            // Pages are appended to the shared list; loadEmojis skips parsing once that list is
            // non-empty.
            for (int i = 0; i < pageCount; i++) {
                pages.add(buildPage(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadEmojis(Context context) {
        // A null list after a read failure leaves everything empty. Loaded once: each MainActivity start calls this.
        if (!pages.isEmpty()) return;
        // Because the guard tests pages, a failed read or a file with no usable drawables leaves
        // pages empty, and the next call reads the asset again.
        List<String> emojiLines = EmojiLoader.readEmojiLines(context);
        parseEmojiList(emojiLines, context);
    }
}
