package co.selrania.android.ui.text;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;

import co.selrania.android.application.util.ScreenUtils;
import co.selrania.android.application.util.TypefaceUtils;
import co.selrania.android.ui.text.linkify.URLSpan;

import java.util.Locale;

/**
 * Easy builder to create CharSequences for Spannable Texts.
 *
 *         e.g. (new SpannableStringBuilder(getContext(), "Hallo Welt"))
 *              .typefaceStyle(
 *                      Typeface.BOLD, 0, 5)
 *              .textSize(R.dimen.size_small, 5, 8)
 *              .clickable(clickListener, 6, 10)
 *              .color(Color.RED, 3, 8)
 *              .underline()
 *              .build()
 *              ;
 */


public class SpannableStringBuilder {
	private Context mContext;
	private SpannableString mInput;

	public SpannableStringBuilder(Context context, CharSequence input)
	{
		mContext = context;
		// SpannableString copies the spans of a Spanned input, so a styled input keeps its
		// styling.
		mInput = new SpannableString(input);
	}

	public SpannableStringBuilder(Context context)
	{
		mContext = context;
		mInput = new SpannableString("");
	}

	public SpannableStringBuilder(Context context, int stringRes)
	{
		mContext = context;
		mInput = new SpannableString(context.getString(stringRes));
	}

	/**
	 * Set a span to any character ranges
	 *
	 * @param what	 is the span object
	 * @param start		start
	 * @param end		end, -1 for the end
	 * @param flags		Spanned flags
	 */
	public SpannableStringBuilder setSpan(Object what, int start, int end, int flags) {
		// Only -1 means the end. Any other end outside 0..length, or below start, makes
		// SpannableString throw IndexOutOfBoundsException.
		if (end == -1) {
			end = mInput.length();
		}
		mInput.setSpan(what, start, end, flags);
		return this;
	}

	/**
	 * Set the typeface style to any character ranges <br><br>
	 * 
	 * Example: typefaceStyle(Typeface.BOLD, 5, -1);
	 * 
	 * @param typefaceStyle	style: Typeface.BOLD, Typeface.ITALIC, Typeface.BOLD_ITALIC or Typeface.NORMAL
	 * @param start		start
	 * @param end		end, -1 for the end
	 */
	public SpannableStringBuilder typefaceStyle(int typefaceStyle, int start, int end) {
		if (end == -1) {
			end = mInput.length();
		}
		return setSpan(new StyleSpan(typefaceStyle), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Change the foreground color to any character ranges
	 * 
	 * @param color	Color int
	 * @param start		start
	 * @param end		end, -1 for the end
	 */
	public SpannableStringBuilder color(int color, int start, int end) {
		if (end == -1) {
			end = mInput.length();
		}
		return setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Change the foreground color of the entire string
	 * 
	 * @param color	Color value.
	 */
	public SpannableStringBuilder color(int color) {
		return color(color, 0, -1);
	}

	/**
	 * Change the foreground color to any character ranges
	 *
	 * @param colorRes	Color resource
	 * @param start		start
	 * @param end		end, -1 for the end
	 */
	public SpannableStringBuilder colorFromResource(int colorRes, int start, int end) {
		if (end == -1) {
			end = mInput.length();
		}
		return setSpan(new ForegroundColorSpan(mContext.getResources().getColor(colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Change the text size of the given range
	 * 
	 * @param dimensionRes	Dimension resource
	 * @param start		start
	 * @param end		end, -1 for the end
	 */
	public SpannableStringBuilder textSize(int dimensionRes, int start, int end) {
		// getDimension already returns pixels, so COMPLEX_UNIT_PX leaves the value unchanged apart
		// from the int cast.
		return textSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(dimensionRes), start, end);
	}
	
	/**
	 * Change the text size of the given range
	 * 
	 * @param unit		unit
	 * @param value		size
	 * @param start		start
	 * @param end		end, -1 for the end
	 */
	public SpannableStringBuilder textSize(int unit, float value, int start, int end) {
		if (end == -1) {
			end = mInput.length();
		}

		// 14 with COMPLEX_UNIT_SP and a scaled density of 2 gives 28 px. The cast truncates, so
		// 14.7 becomes 14.
		value = TypedValue.applyDimension(unit, value, mContext.getResources().getDisplayMetrics());
		return setSpan(new AbsoluteSizeSpan((int) value), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}


	/**
	 * Underline the given substring
	 *
	 * @param substring		substring to underline
	 */
	public SpannableStringBuilder underline(String substring)
	{
		// Only the first occurrence is underlined, and no match leaves the text as is. A null
		// substring throws in contains.
		if(mInput.toString().contains(substring)) {
			int start = mInput.toString().indexOf(substring);
			return underline(start, start + substring.length());
		}
		else
		{
			return this;
		}
	}

	/**
	 * Underline the given range
	 * 
	 * @param start		start
	 * @param end		end, -1 for the end
	 */
	public SpannableStringBuilder underline(int start, int end) {
		if (end == -1) {
			end = mInput.length();
		}
		return setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Underline the whole string
	 */
	public SpannableStringBuilder underline() {
		return underline(0, -1);
	}

	/**
	 * Set the text style for the given range
	 * 
	 * @param typefacestyle 	Typeface style
	 * @param start		start
	 * @param end		end, -1 for the end
	 */
	public SpannableStringBuilder textStyle(int typefacestyle, int start, int end) {
		if (end == -1) {
			end = mInput.length();
		}
		return setSpan(new StyleSpan(typefacestyle), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Strikethrough the given range
	 * 
	 * @param start		start
	 * @param end		end, -1 for the end
	 */
	public SpannableStringBuilder strikethrough(int start, int end) {
		if (end == -1) {
			end = mInput.length();
		}
		return setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Strikethrough the whole string
	 */
	public SpannableStringBuilder strikethrough() {
		return strikethrough(0, -1);
	}

	/**
	 * Set the typeface of the given range
	 * 
	 * @param typefacePath		e.g. "fonts/Roboto-Regular.ttf"
	 * @param start		start
	 * @param end		end
	 */
	public SpannableStringBuilder setTypeface(String typefacePath, int start, int end) {
		// If load returns null, no span is added and the call returns without error.
		Typeface typeface = TypefaceUtils.load(mContext,
				typefacePath);

		if(typeface == null)
		{
			return this;
		}

		return setTypeface(typeface, start, end);
	}

	/**
	 * Set the typeface of the given range
	 * 
	 * @param typefacePathResourceId		e.g. R.string.path_regular_font
	 * @param start		start
	 * @param end		end
	 */
	public SpannableStringBuilder setTypeface(int typefacePathResourceId, int start, int end) {
		return setTypeface(mContext.getString(typefacePathResourceId), start, end);
	}

	/**
	 * Set the typeface of the whole string
	 * @param typefacePathResourceId		e.g. R.string.path_regular_font
	 */
	public SpannableStringBuilder setTypeface(int typefacePathResourceId) {
		// Covers the text as it is now; text appended later does not get this typeface.
		return setTypeface(mContext.getString(typefacePathResourceId), 0, mInput.length());
	}

	/**
	 * Set the typeface of the given range
	 * 
	 * @param typeface	Typeface
	 * @param start		start
	 * @param end		end, -1 for the end
	 */
	public SpannableStringBuilder setTypeface(Typeface typeface, int start, int end) {
		return setSpan(new TypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Set the typeface of the whole string
	 * 
	 * @param typeface	Typeface
	 */
	public SpannableStringBuilder setTypeface(Typeface typeface) {
		return setSpan(new TypefaceSpan(typeface), 0, mInput.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}


	/**
	 * Upper case the whole string; existing character styles are applied to the whole result.
	 */
	public SpannableStringBuilder toUpperCase() {
		// Uses the default locale, unlike appendUppercase, which uses Locale.ENGLISH.
		String uppercase = mInput.toString().toUpperCase();
		// Upper-casing can change the length ("ß" becomes "SS"), so the old offsets may not fit.
		// Each character style is therefore applied over the whole result, and spans that are not
		// a CharacterStyle are lost.
		CharacterStyle spans[] = mInput.getSpans(0, mInput.length(), CharacterStyle.class);

		SpannableString uppercaseSpannable = new SpannableString(uppercase);
		for(CharacterStyle span : spans) {
			uppercaseSpannable.setSpan(span, 0, uppercase.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		mInput = uppercaseSpannable;
		return this;
	}

	/**
	 * Replaces every space by a non-breaking space so the text is not split there.
     */
	public SpannableStringBuilder dontSplitSpaceOnNewline()
	{
		// The entity yields a single non-breaking space character.
		Spanned s = Html.fromHtml("&nbsp;");
		CharSequence result = mInput;
		// TextUtils.replace swaps only the first match of each source, so this loop runs once per
		// space: a text with n spaces takes n passes.
		while (TextUtils.indexOf(result, ' ') >= 0) {
			result = TextUtils.replace(result, new String[] { " " }, new CharSequence[] { s });
		}
		mInput = new SpannableString(result);
		return this;
	}

	/**
	 * Replace the given substring with the image of id, "substring" will be replaced.
	 * 
	 * @param imageId	R.drawable
	 * @param substring		substring to be replaced
	 */
	public SpannableStringBuilder image(int imageId, String substring) {
		if(mInput.toString().contains(substring))
		{
			int start = mInput.toString().indexOf(substring);
			// The image span covers the first occurrence only, and those characters are drawn as
			// the image.
			return image(imageId, ImageSpan.ALIGN_BASELINE, start, start+substring.length());
		}
		else
		{
			return this;
		}
	}

	/**
	 * Replace the given range with the image of id, substring will be replaced.
	 * 
	 * @param imageId	R.drawable
	 * @param start		start
	 * @param end		end
	 */
	public SpannableStringBuilder image(int imageId, int start, int end) {
		return image(imageId, ImageSpan.ALIGN_BASELINE, start, end);
	}
	
	/**
	 * Replace the given range with the image of id, substring will be replaced.
	 * 
	 * @param imageId	R.drawable
	 * @param alignBottom	e.g. "ImageSpan.ALIGN_BOTTOM, ImageSpan.ALIGN_BASELINE"
	 * @param start		start
	 * @param end		end
	 */
	public SpannableStringBuilder image(int imageId, int alignBottom, int start, int end) {
		ImageSpan imageSpan = new ImageSpan(mContext, imageId, alignBottom);
		return setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	public SpannableStringBuilder image(Drawable image, String substring)
	{
		if(mInput.toString().contains(substring))
		{
			int start = mInput.toString().indexOf(substring);
			return image(image, ImageSpan.ALIGN_BASELINE, start, start + substring.length());
		}
		else
		{
			return this;
		}
	}

	/**
	 * Replace the given range with the image image, substring will be replaced.
	 *
	 * @param image	Drawable
	 * @param start		start
	 * @param end		end
	 */
	public SpannableStringBuilder image(Drawable image, int start, int end) {
		return image(image, ImageSpan.ALIGN_BASELINE, start, end);
	}

	public SpannableStringBuilder image(Drawable image, int alignBottom, int start, int end)
	{
		// ImageSpan draws the drawable within its bounds, so empty bounds are set to the intrinsic
		// size. An intrinsic size of -1, meaning none, becomes 0. The drawable is modified in
		// place.
		if(image.getBounds() == null || image.getBounds().isEmpty())
		{
			int imageWidth = image.getIntrinsicWidth();
			int imageHeight = image.getIntrinsicHeight();

			image.setBounds(0,
					0,
					imageWidth <= 0 ? 0 : imageWidth,
					imageHeight <= 0 ? 0 : imageHeight);
		}

		ImageSpan imageSpan = new ImageSpan(image, alignBottom);
		return setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Make the given substring clickable.
	 *
	 * @param clickListener	ClickListener
	 * @param substring		substring to make clickable
	 */
	public SpannableStringBuilder clickable(View.OnClickListener clickListener, String substring) {
		if(mInput.toString().contains(substring))
		{
			int start = mInput.toString().indexOf(substring);
			return clickable(clickListener, start, start+substring.length());
		}
		else
		{
			return this;
		}
	}

	/**
	 * Make the given range clickable.
	 * 
	 * @param clickListener	ClickListener
	 * @param start		start
	 * @param end		end
	 */
	public SpannableStringBuilder clickable(View.OnClickListener clickListener, int start, int end) {
		// Taps only reach this span when the TextView has a movement method such as
		// LinkMovementMethod.
		ClickableSpanWithListener clickableSpan = new ClickableSpanWithListener(clickListener);
		return setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Make the given range a link to the given url.
	 * 
	 * @param url	Url
	 * @param start		start
	 * @param end		end
	 */
	public SpannableStringBuilder url(String url, int start, int end) {
		URLSpan urlSpan = new URLSpan(url);
		return setSpan(urlSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Upper case the string at the end
	 * 
	 * @param append	String to append
	 */
	public SpannableStringBuilder appendUppercase(String append)
	{
		// Locale.ENGLISH keeps the result independent of the device locale, so "i" becomes "I"
		// even under a Turkish locale.
		String uppercaseAppend= append.toUpperCase(Locale.ENGLISH);
		mInput = new SpannableString(TextUtils.concat(mInput, uppercaseAppend));
		return this;
	}

	/**
	 * Upper case the string at the end
	 *
	 * @param stringResource	String resource to append
	 */
	public SpannableStringBuilder appendUppercase(int stringResource)
	{
		return appendUppercase(mContext.getString(stringResource));
	}

	/**
	 * Append the given CharSequence to the end.
	 * 
	 * @param append		Append CharSequence
	 */
	public SpannableStringBuilder append(CharSequence append)
	{
		// TextUtils.concat keeps the spans of both parts, with the appended ones shifted by the
		// current length.
		mInput = new SpannableString(TextUtils.concat(mInput, append));
		return this;
	}

	/**
	 * Append the given StringResouce to the end.
	 *
	 * @param stringResourceId	Id of String resource to append
	 */
	public SpannableStringBuilder append(int stringResourceId)
	{
		return append(mContext.getString(stringResourceId));
	}

	/**
	 * Append the given SpannableStringBuilder to the end.
	 * 
	 * @param append	Append Stringbuilder
	 */
	public SpannableStringBuilder append(SpannableStringBuilder append)
	{
		// Builds the other builder and takes its spans, shifted by the current length.
		mInput = new SpannableString(TextUtils.concat(mInput, append.build()));

		return this;
	}

	/**
	 * Append the given image to the end.
	 * 
	 * @param imageId	R.drawable
	 */
	public SpannableStringBuilder appendImage(int imageId)
	{
		// A single space serves as a placeholder, and the image span over it draws the image in
		// its place.
		SpannableStringBuilder imageSpan = new SpannableStringBuilder(mContext, " ");
		imageSpan.image(imageId, 0, 1);

		return append(imageSpan);
	}

	/**
	 * Append the given image to the end.
	 *
	 * @param imageSource	imageSource
	 */
	public SpannableStringBuilder appendImage(Drawable imageSource)
	{
		SpannableStringBuilder imageSpan = new SpannableStringBuilder(mContext, " ");
		imageSpan.image(imageSource, 0, 1);

		return append(imageSpan);
	}

	/**
	 * Append a non breakable string with the length of width to the end.
	 * 
	 * @param width		Width of the appended whitespace
	 */
	public SpannableStringBuilder appendPaddingPx(int width)
	{
		// One space carries the PaddingSpan, so the padding takes up a single character.
		SpannableStringBuilder whitespace = new SpannableStringBuilder(mContext, " ");
		whitespace.setSpan(new PaddingSpan(width), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return append(whitespace);
	}

	/**
	 * Append a non breakable string with the length of width to the end.
	 *
	 * @param width		Width of the appended whitespace
	 */
	public SpannableStringBuilder appendPaddingDp(int width)
	{
		// The dp value is converted to pixels and truncated to int.
		return appendPaddingPx((int)ScreenUtils.dp2px(mContext, width));
	}

	/**
	 * Append the given stringResourceId with the given typeface at the end.
	 * @param typefaceResourceId
	 * @param stringResourceId
     */
	public SpannableStringBuilder appendWithTypeface(int typefaceResourceId, int stringResourceId)
	{
		String text = mContext.getString(stringResourceId);
		return appendWithTypeface(typefaceResourceId, text);
	}

	/**
	 * Append the given String with the given typeface at the end.
     */
	public SpannableStringBuilder appendWithTypeface(int typefaceResourceId, String text)
	{
		SpannableStringBuilder appendText = new SpannableStringBuilder(mContext, text);
		// The typeface is set before appending, so it covers only the appended text.
		appendText.setTypeface(typefaceResourceId);
		return append(appendText);
	}

	/**
	 * Append the given stringResourceId with the given color at the end.
	 * @param color
	 * @param stringResourceId
     */
	public SpannableStringBuilder appendWithColor(int color, int stringResourceId)
	{
		String text = mContext.getString(stringResourceId);
		return appendWithColor(color, text);
	}

	/**
	 * Append the given String with the given color at the end.
     */
	public SpannableStringBuilder appendWithColor(int color, String text)
	{
		SpannableStringBuilder appendText = new SpannableStringBuilder(mContext, text);
		appendText.color(color);
		return append(appendText);
	}

	/**
	 * @return	Builded SpannableString
	 */
	public SpannableString build() {
		// Returns the live instance, not a copy. Later span calls on this builder show up in it
		// until append, toUpperCase or dontSplitSpaceOnNewline replace mInput.
		return mInput;
	}

	static class ClickableSpanWithListener extends ClickableSpan {
		private View.OnClickListener mListener;

		public ClickableSpanWithListener(View.OnClickListener clickListener) {
			mListener = clickListener;
		}
		@Override
		public void onClick(View v) {
			// A null listener makes the click do nothing.
			if (mListener != null) {
				mListener.onClick(v);
			}
		}
	}
}
