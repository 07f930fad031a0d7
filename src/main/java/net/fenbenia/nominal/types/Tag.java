package net.fenbenia.nominal.types;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each tag carries its name and an OR of TagAttrs bit flags; the is methods below test single bits
 * of that mask.
 */
public enum Tag implements TagAttrs {

	A("a",
			INLINE + FLOW + STYLEABLE + PHRASING
			),
	ABBR("abbr",
			INLINE + FLOW
			),
	ADDRESS("address",
			BREAKS + BLOCK + SECTIONING
			),
	AREA("area",
			VOID + LISTITEM
			),
	ARTICLE("article",
			BREAKS + BLOCK + SECTIONING
			),
	ASIDE("aside",
			BREAKS + BLOCK + SECTIONING
			),
	AUDIO("audio",
			BREAKS + BLOCK + FLOW + PHRASING
			),
	B("b",
			INLINE + FLOW + STYLEABLE
			),
	BASE("base",
			VOID + METADATA
			),
	BDI("bdi",
			INLINE + FLOW
			),
	BDO("bdo",
			INLINE + FLOW
			),
	BLOCKQUOTE("blockquote",
			BREAKS + BLOCK + SECTIONING
			),
	BODY("body",
			BREAKS + BLOCK + SECTIONING + NOINDENT
			),
	BR("br",
			VOID + SEPARATOR + COMPACT
			),
	BUTTON("button",
			FLOW + LISTITEM + STYLEABLE
			),
	CANVAS("canvas",
			BREAKS + BLOCK + COMPACT
			),
	CAPTION("caption",
			BREAKS + BLOCK + FLOW
			),
	CITE("cite",
			INLINE + FLOW + STYLEABLE
			),
	CODE("code",
			INLINE + FLOW + STYLEABLE + PHRASING
			),
	COL("col",
			VOID + LISTITEM
			),
	COMMAND("command",
			FLOW + LISTITEM + STYLEABLE
			),
	COLGROUP("colgroup",
			BREAKS + BLOCK + LIST
			),
	DATA("data",
			FLOW + LISTITEM
			),
	DATALIST("datalist",
			BREAKS + BLOCK + LIST
			),
	DD("dd",
			FLOW + LISTITEM
			),
	DEL("del",
			INLINE + FLOW + STYLEABLE
			),
	DETAILS("details",
			BREAKS + BLOCK + LIST + STYLEABLE
			),
	DFN("dfn",
			FLOW + LISTITEM + STYLEABLE
			),
	DIALOG("dialog",
			BREAKS + BLOCK + LIST + STYLEABLE
			),
	DIV("div",
			BREAKS + BLOCK + SECTIONING
			),
	DL("dl",
			BREAKS + BLOCK + LIST
			),
	DT("dt",
			FLOW + LISTITEM
			),
	EM("em",
			INLINE + FLOW + STYLEABLE
			),
	EMBED("embed",
			INLINE + FLOW + STYLEABLE
			),
	FIELDSET("fieldset",
			BREAKS + BLOCK + SECTIONING
			),
	FIGCAPTION("figcaption",
			FLOW + LISTITEM
			),
	FIGURE("figure",
			BREAKS + BLOCK + LIST
			),
	FOOTER("footer",
			BREAKS + BLOCK + SECTIONING
			),
	FORM("form",
			BREAKS + BLOCK + SECTIONING
			),
	H1("h1",
			BREAKS + BLOCK + HEADING
			),
	H2("h2",
			BREAKS + BLOCK + HEADING
			),
	H3("h3",
			BREAKS + BLOCK + HEADING
			),
	H4("h4",
			BREAKS + BLOCK + HEADING
			),
	H5("h5",
			BREAKS + BLOCK + HEADING
			),
	H6("h6",
			BREAKS + BLOCK + HEADING
			),
	HEAD("head",
			BREAKS + BLOCK + SECTIONING + NOINDENT
			),
	HEADER("header",
			BREAKS + BLOCK + SECTIONING
			),
	HGROUP("hgroup",
			BREAKS + BLOCK + LIST
			),
	HR("hr",
			VOID + SEPARATOR
			),
	HTML("html",
			BREAKS + BLOCK + SECTIONING + NOINDENT
			),
	I("i",
			INLINE + FLOW + STYLEABLE
			),
	IFRAME("iframe",
			BREAKS + BLOCK + SECTIONING
			),
	IMG("img",
			VOID + BLOCK + COMPACT
			),
	INPUT("input",
			VOID + BLOCK + COMPACT
			),
	INS("ins",
			INLINE + FLOW + STYLEABLE
			),
	KBD("kbd",
			INLINE + FLOW + STYLEABLE
			),
	KEYGEN("keygen",
			VOID + INLINE + FLOW
			),
	LABEL("label",
			BREAKS + BLOCK + FLOW + PHRASING
			),
	LEGEND("legend",
			FLOW + LISTITEM
			),
	LI("li",
			FLOW + LISTITEM
			),
	LINK("link",
			VOID + METADATA
			),
	MAIN("main",
			BREAKS + BLOCK + SECTIONING
			),
	MAP("map",
			FLOW + LIST + PHRASING
			),
	MARK("mark",
			INLINE + FLOW + STYLEABLE
			),
	MATH("math",
			BREAKS + BLOCK + SECTIONING
			),
	MENU("menu",
			BREAKS + BLOCK + SECTIONING
			),
	MENUITEM("menuitem",
			VOID + LISTITEM + STYLEABLE
			),
	META("meta",
			VOID + METADATA
			),
	METER("meter",
			INLINE + FLOW
			),
	NAV("nav",
			BREAKS + BLOCK + SECTIONING
			),
	NOSCRIPT("noscript",
			BREAKS + BLOCK + SCRIPTING
			),
	OBJECT("object",
			INLINE + FLOW + PHRASING
			),
	OL("ol",
			BREAKS + BLOCK + LIST
			),
	OPTGROUP("optgroup",
			BREAKS + BLOCK + LIST
			),
	OPTION("option",
			FLOW + LISTITEM
			),
	OUTPUT("output",
			BREAKS + BLOCK + FLOW + PHRASING
			),
	P("p",
			BREAKS + BLOCK + FLOW
			),
	PARAM("param",
			VOID + FLOW + LISTITEM
			),
	PRE("pre",
			BREAKS + BLOCK + PREFORMATTED
			),
	PROGRESS("progress",
			BREAKS + BLOCK + FLOW + STYLEABLE
			),
	Q("q",
			INLINE + FLOW + STYLEABLE
			),
	RP("rp",
			INLINE + FLOW
			),
	RT("rt",
			INLINE + FLOW
			),
	RUBY("ruby",
			BREAKS + BLOCK + SCRIPTING
			),
	S("s",
			INLINE + FLOW + STYLEABLE
			),
	SAMP("samp",
			INLINE + FLOW
			),
	SCRIPT("script",
			BLOCK + FLOW + SCRIPTING + PHRASING
			),
	SECTION("section",
			BREAKS + BLOCK + SECTIONING
			),
	SELECT("select",
			BREAKS + BLOCK + SECTIONING + STYLEABLE
			),
	SMALL("small",
			INLINE + FLOW + STYLEABLE
			),
	SOURCE("source",
			VOID + LISTITEM
			),
	SPAN("span",
			INLINE + FLOW + STYLEABLE + PHRASING
			),
	STRONG("strong",
			INLINE + FLOW + STYLEABLE
			),
	STYLE("style",
			INLINE + FLOW + STYLEABLE
			),
	SUB("sub",
			INLINE + FLOW + STYLEABLE
			),
	SUMMARY("summary",
			BREAKS + BLOCK + HEADING
			),
	SUP("sup",
			INLINE + FLOW + STYLEABLE
			),
	SVG("svg",
			BREAKS + BLOCK + SECTIONING
			),
	TABLE("table",
			BREAKS + BLOCK + SECTIONING
			),
	TBODY("tbody",
			BREAKS + BLOCK + SECTIONING
			),
	TEMPLATE("template",
			BREAKS + BLOCK + SECTIONING
			),
	TD("td",
			BREAKS + BLOCK + LISTITEM
			),
	TEXTAREA("textarea",
			BREAKS + BLOCK + FLOW
			),
	TFOOT("tfoot",
			BREAKS + BLOCK + SECTIONING
			),
	TH("th",
			BREAKS + BLOCK + LISTITEM
			),
	THEAD("thead",
			BREAKS + BLOCK + SECTIONING
			),
	TIME("time",
			INLINE + FLOW + STYLEABLE
			),
	TITLE("title",
			FLOW + METADATA
			),
	TR("tr",
			BREAKS + BLOCK + LIST
			),
	TRACK("track",
			VOID + LISTITEM
			),
	U("u",
			INLINE + FLOW + STYLEABLE
			),
	UL("ul",
			BREAKS + BLOCK + LIST
			),
	VAR("var",
			INLINE + FLOW + STYLEABLE
			),
	VIDEO("video",
			BREAKS + BLOCK + LIST
			),
	WBR("wbr",
			VOID + INLINE + FLOW
			),
	XML("xml",
			BREAKS + BLOCK + SECTIONING
			),
	/**
	 * Fallback constant returned by getTag for names that match no constant.
	 */
	UNKNOWN("unknown",
			BREAKS + BLOCK
			);

	private final String id;
	private final int type;

	/**
	 * Built in a static block after all constants exist, since enum constants are created before
	 * any other static initializer runs.
	 */
	private static final Tag[] styleableTags;
	static {
		ArrayList<Tag> styleableEnums = new ArrayList<>();
		for (Tag t : getAllTags()) {
			if (t.isStyleable()) {
				styleableEnums.add(t);
			}
		}
		// Holds the STYLEABLE tags in declaration order; getStyleableTags returns this same array,
		// so callers can modify the shared contents.
		styleableTags = styleableEnums.toArray(new Tag[styleableEnums.size()]);
	}

	/**
	 * Per-constant mutable map; since each constant is a single shared instance, stored data is
	 * visible to every user of that tag in the JVM.
	 */
	private final HashMap<String, Object> data = new HashMap<>();

	/**
	 * A tag created through this constructor has no attribute bits, so every is method returns
	 * false for it.
	 */
	private Tag(String id) {
		this(id, 0);
	}

	private Tag(String id, int type) {
		this.id = id;
		this.type = type;
	}

	/**
	 * Returns the original unqualified tag name [case sensitive]
	 */
	public String getId() {
		return id;
	}

	/**
	 * Returns the integer corresponding to this flag or tag type
	 */
	public int type() {
		return type;
	}

	/**
	 * Retrieve data associated with this tag
	 *
	 * @param key
	 *            of the data element to retrieve
	 */
	public Object getData(String key) {
		return data.get(key);
	}

	/**
	 * Associate data with this tag.
	 *
	 * @param key
	 *            for the data element to store
	 * @param value
	 *            of the data element to store
	 */
	public Object setData(String key, Object value) {
		// Returns the previous value for the key, or null if none was stored.
		return data.put(key, value);
	}

	/**
	 * Returns the matching, known Tag or {@link Tag#UNKNOWN} if no match found
	 */
	public static Tag getTag(String name) {
		// Defaults to UNKNOWN so an unmatched name yields UNKNOWN instead of throwing; a null name
		// still throws NullPointerException from toUpperCase.
		Tag t = UNKNOWN;
		try {
			// Lookup goes by constant name, not by id, so a name such as "h1" resolves through
			// "H1".
			t = Tag.valueOf(name.toUpperCase());

		} catch (IllegalArgumentException e) {}
		return t;
	}

	/**
	 * Returns all known tags
	 */
	public static Tag[] getAllTags() {
		// values() returns a fresh copy on each call, so each call allocates a new array.
		return Tag.values();
	}

	/**
	 * Returns the known styleable tags
	 */
	public static Tag[] getStyleableTags() {
		return styleableTags;
	}

	/**
	 * Is this a block-level tag?
	 */
	public boolean isBlock() {
		// Every flag is a single bit below bit 31, so a set bit always makes the masked value
		// positive and "> 0" works like "!= 0".
		return (type & BLOCK) > 0;
	}

	/**
	 * Is this a tag marked with the {@code BREAKS} attribute?
	 */
	public boolean isBreak() {
		return (type & BREAKS) > 0;
	}

	/**
	 * Is this an inline-level tag?
	 */
	public boolean isInline() {
		return (type & INLINE) > 0;
	}

	/**
	 * Is this a void (w/out contents) tag?
	 * <p>
	 * e.g. &lt;img&gt; &lt;input&gt; &lt;hr&gt; &lt;br&gt;
	 */
	public boolean isVoid() {
		return (type & VOID) > 0;
	}

	/**
	 * Is this tag considered part of the flow?
	 */
	public boolean isFlow() {
		return (type & FLOW) > 0;
	}

	/**
	 * Should this tag always be written exactly as is, including internal whitespace
	 */
	public boolean isPreformatted() {
		return (type & PREFORMATTED) > 0;
	}

	/**
	 * Is this a data formatting tag
	 */
	public boolean isCompact() {
		return (type & COMPACT) > 0;
	}

	/**
	 * Is this a styleable tag
	 */
	public boolean isStyleable() {
		return (type & STYLEABLE) > 0;
	}

	/**
	 * Is this a tag that resets line indent.
	 */
	public boolean isNoIndent() {
		return (type & NOINDENT) > 0;
	}

	/**
	 * Represents a thematic break between paragraph-level elements.
	 */
	public boolean isSeparator() {
		return (type & SEPARATOR) > 0;
	}

	/**
	 * Is this tag part of a grouped list
	 */
	public boolean isList() {
		return (type & LIST) > 0;
	}

	/**
	 * Is this tag part of an element list
	 */
	public boolean isListItem() {
		return (type & LISTITEM) > 0;
	}

	/**
	 * Does this represent a resource like CSS, scripts that are linked in through metadata directives
	 */
	public boolean isMetaData() {
		return (type & METADATA) > 0;
	}

	/**
	 * Is this a heading tag i.e. defines the heading for a section of content
	 * <p>
	 * Set on H1 - H6 and {@link Tag#SUMMARY}
	 */
	public boolean isHeading() {
		return (type & HEADING) > 0;
	}

	/**
	 * Does this tag typically represent a section of a document
	 *
	 * e.g. {@link Tag#ARTICLE}, {@link Tag#ASIDE}, {@link Tag#NAV}, {@link Tag#SECTION}
	 */
	public boolean isSectioning() {
		return (type & SECTIONING) > 0;
	}

	/**
	 * Is this a phrasing content tag
	 */
	public boolean isPhrasing() {
		return (type & PHRASING) > 0;
	}

	/**
	 * Does this tag modify scripting behavior
	 */
	public boolean isScripting() {
		return (type & SCRIPTING) > 0;
	}

	/**
	 * Test if this tag is a known HTML5 {@link Tag}
	 */
	public boolean isHtmlTag() {
		// XML and UNKNOWN are excluded first; every other constant appears in values(), so the
		// loop always returns true for it.
		if (this.equals(XML) || this.equals(UNKNOWN)) return false;
		Tag[] all = getAllTags();
		for (Tag t : all) {
			if (t.equals(this)) return true;
		}
		return false;
	}

	/**
	 * Return the symbol representing the tag type
	 */
	public String value() {
		return id;
	}

	/**
	 * Does this tag have the same id as the given tag.
	 */
	public boolean equals(Tag tag) {
		// This overloads equals rather than overriding equals(Object), so it is only chosen when
		// the argument's static type is Tag; a null tag throws NullPointerException.
		return getId().equals(tag.getId());
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return id;
	}
}
