/*
 * Declares the content type strings and the Type annotation that restricts annotated String
 * parameters to them. Source retention means the check is done only by lint at build time and
 * nothing is kept at runtime.
 */
package com.belsatro.sdk.activity.content;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * String keys of the content types; BelsatroContentFragmentAdapter switches on these values, so
 * changing one changes which string opens that screen.
 */
public class BelsatroContentType {

	/**
	 * All 18 constants are listed; a new constant must be added here or lint flags its use where a
	 * Type is expected.
	 */
	@StringDef({
			ARTICLE,
			BROWSER,
			CONTEST,
			EDIT_CONTEST_PARTICIPANT,
			FEED,
			IMAGE,
			PARTICIPANT,
			SELECT_IMAGE,
			SELECT_LOCATION,
			SHARE,
			SHOP,
			STUDIO,
			SURVEY,
			UPDATE,
			UPLOAD_IMAGE,
			URL,
			VIDEO,
			WEB,
	})
	@Retention(RetentionPolicy.SOURCE)
	public @interface Type{}
	public static final String ARTICLE = "article";
	/**
	 * BROWSER, STUDIO and URL have no case in BelsatroContentFragmentAdapter.makeContentFragment,
	 * so that switch makes no fragment for them.
	 */
	public static final String BROWSER = "browser";
	public static final String CONTEST = "contest";
	/**
	 * Invokes EditContestParticipantFragment
	 */
	public static final String EDIT_CONTEST_PARTICIPANT = "edit_contest_participant";
	public static final String FEED = "feed";
	public static final String IMAGE = "image";
	/**
	 * Invokes BelsatroVoteFragment
	 */
	public static final String PARTICIPANT = "participant";
	public static final String SELECT_IMAGE = "select_image";
	/**
	 * Invokes BelsatroCitySearchFragment.
	 */
	public static final String SELECT_LOCATION = "select_location";
	public static final String SHARE = "share";
	public static final String SHOP = "shop";
	public static final String STUDIO = "studio";
	public static final String SURVEY = "survey";
	public static final String UPDATE = "update";
	public static final String UPLOAD_IMAGE = "updload_image";
	public static final String URL = "url";
	public static final String VIDEO = "video";
	public static final String WEB = "web";
}
