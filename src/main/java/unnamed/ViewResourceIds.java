/*
 * Holds a flat table of 1638 named int constants with no methods and no mutable state, so there is
 * no order of calls to respect. The fields are laid out in character-code order of their names:
 * capitals come before digits-free lowercase text, digits and capitals sort below the underscore,
 * and the underscore sorts below lowercase letters. The values climb by one in that same order,
 * from 2131361792 at the first field to 2131363429 at the last, so a field's position in the list
 * fixes its value. Each initializer is a literal, so the compiler copies the number into every
 * class that reads the field, and a changed value only reaches callers that are recompiled.
 */
package unnamed;

/**
 * Declared final and given only static fields, so callers read them as ViewResourceIds.NAME or
 * through a static import rather than through an instance. No constructor is written, so Java
 * supplies a public no-argument one. Every field is a constant expression, which lets it appear as
 * a case label in a switch, as an annotation element value, or inside another constant's
 * initializer. Because the values strictly increase, no two fields share a number, so a switch
 * that names several of them never hits a duplicate case label.
 */
public final class ViewResourceIds {
  /**
   * ALT opens the table at 2131361792, and every later value equals 2131361792 plus the field's
   * zero-based position. For example, SHIFT is at position 7 and holds 2131361799, and zoom is at
   * position 1637 and holds 2131363429. Class.getDeclaredFields makes no promise about the order
   * in which it returns fields, so code that rebuilds this table by reflection has to sort by
   * value rather than rely on that order.
   */
  public static final int ALT = 2131361792;

  /**
   * The capitalised names form a block of fourteen values, 2131361792 through 2131361805, ahead of
   * every lowercase name. They come first because uppercase letters have lower character codes
   * than lowercase ones.
   */
  public static final int BOTTOM_END = 2131361793;

  /**
   * Names are case-sensitive, so BOTTOM_START (2131361794) and the lowercase bottom field
   * (2131361953) are unrelated constants. Writing one where the other was meant still compiles,
   * but it refers to a different number.
   */
  public static final int BOTTOM_START = 2131361794;

  public static final int CTRL = 2131361795;

  public static final int FUNCTION = 2131361796;

  public static final int META = 2131361797;

  public static final int NO_DEBUG = 2131361798;

  public static final int SHIFT = 2131361799;

  /**
   * SHOW_ALL (2131361800) and show_all_button (2131363147) share no numeric relation and lie 1347
   * positions apart, because the capital S sorts ahead of every lowercase name.
   */
  public static final int SHOW_ALL = 2131361800;

  public static final int SHOW_PATH = 2131361801;

  public static final int SHOW_PROGRESS = 2131361802;

  public static final int SYM = 2131361803;

  /**
   * TOP_END and TOP_START (2131361804 and 2131361805) close the capital block. The lowercase top
   * and its relatives are numbered among the t names much further down.
   */
  public static final int TOP_END = 2131361804;

  public static final int TOP_START = 2131361805;

  /**
   * accelerate is the first lowercase name, at position 14 with value 2131361806 (2131361792 +
   * 14). If a field is added ahead of it while the sorted, gap-free numbering is kept, this value
   * and every later one rise by one. Any caller compiled against the old numbers keeps the stale
   * literals until it is rebuilt.
   */
  public static final int accelerate = 2131361806;

  public static final int acceptance_hint_text_view = 2131361807;

  public static final int accessibility_action_clickable_span = 2131361808;

  /**
   * The accessibility_custom_action_ fields are numbered by text order, not by the number in their
   * suffix. After _0 at 2131361809 and _1 at 2131361810 comes _10 at 2131361811, so code that
   * computes _0 + 2 lands on _10, not on _2.
   */
  public static final int accessibility_custom_action_0 = 2131361809;

  public static final int accessibility_custom_action_1 = 2131361810;

  /**
   * Sorted as text, _10 through _19 take 2131361811 to 2131361820 and fall between _1 and _2. So
   * once the suffix passes 9, the suffix and the stored value no longer rise together.
   */
  public static final int accessibility_custom_action_10 = 2131361811;

  public static final int accessibility_custom_action_11 = 2131361812;

  public static final int accessibility_custom_action_12 = 2131361813;

  public static final int accessibility_custom_action_13 = 2131361814;

  public static final int accessibility_custom_action_14 = 2131361815;

  public static final int accessibility_custom_action_15 = 2131361816;

  public static final int accessibility_custom_action_16 = 2131361817;

  public static final int accessibility_custom_action_17 = 2131361818;

  public static final int accessibility_custom_action_18 = 2131361819;

  public static final int accessibility_custom_action_19 = 2131361820;

  /**
   * _2 holds 2131361821, eleven above _1. _20 to _29 follow it, then _3 at 2131361832 with _30 and
   * _31 after it, and finally _4 to _9 at 2131361835 to 2131361840.
   */
  public static final int accessibility_custom_action_2 = 2131361821;

  public static final int accessibility_custom_action_20 = 2131361822;

  public static final int accessibility_custom_action_21 = 2131361823;

  public static final int accessibility_custom_action_22 = 2131361824;

  public static final int accessibility_custom_action_23 = 2131361825;

  public static final int accessibility_custom_action_24 = 2131361826;

  public static final int accessibility_custom_action_25 = 2131361827;

  public static final int accessibility_custom_action_26 = 2131361828;

  public static final int accessibility_custom_action_27 = 2131361829;

  public static final int accessibility_custom_action_28 = 2131361830;

  public static final int accessibility_custom_action_29 = 2131361831;

  public static final int accessibility_custom_action_3 = 2131361832;

  public static final int accessibility_custom_action_30 = 2131361833;

  public static final int accessibility_custom_action_31 = 2131361834;

  public static final int accessibility_custom_action_4 = 2131361835;

  public static final int accessibility_custom_action_5 = 2131361836;

  public static final int accessibility_custom_action_6 = 2131361837;

  public static final int accessibility_custom_action_7 = 2131361838;

  public static final int accessibility_custom_action_8 = 2131361839;

  /**
   * Mapping an index to one of these 32 constants therefore needs an explicit table or switch. The
   * highest value in the group, 2131361840, belongs to _9, while _31 holds only 2131361834.
   */
  public static final int accessibility_custom_action_9 = 2131361840;

  /**
   * action0 (2131361841) sorts ahead of actionDone because the digit 0 has a lower character code
   * than any letter.
   */
  public static final int action0 = 2131361841;

  /**
   * The camel-case names actionDone to actionUnspecified (2131361842 to 2131361849) come before
   * action_bar (2131361850) because every uppercase letter sorts below the underscore. actions
   * (2131361867) comes after the whole action_ run because the underscore sorts below lowercase s.
   */
  public static final int actionDone = 2131361842;

  public static final int actionGo = 2131361843;

  public static final int actionNext = 2131361844;

  public static final int actionNone = 2131361845;

  public static final int actionPrevious = 2131361846;

  public static final int actionSearch = 2131361847;

  public static final int actionSend = 2131361848;

  public static final int actionUnspecified = 2131361849;

  public static final int action_bar = 2131361850;

  public static final int action_bar_activity_content = 2131361851;

  public static final int action_bar_container = 2131361852;

  public static final int action_bar_root = 2131361853;

  public static final int action_bar_spinner = 2131361854;

  public static final int action_bar_subtitle = 2131361855;

  public static final int action_bar_title = 2131361856;

  public static final int action_container = 2131361857;

  public static final int action_context_bar = 2131361858;

  public static final int action_divider = 2131361859;

  public static final int action_image = 2131361860;

  public static final int action_menu_divider = 2131361861;

  public static final int action_menu_presenter = 2131361862;

  public static final int action_mode_bar = 2131361863;

  public static final int action_mode_bar_stub = 2131361864;

  public static final int action_mode_close_button = 2131361865;

  public static final int action_text = 2131361866;

  public static final int actions = 2131361867;

  public static final int activity_chooser_view_content = 2131361868;

  public static final int activity_start_container_screens = 2131361869;

  public static final int activity_web_container = 2131361870;

  public static final int add = 2131361871;

  public static final int adjust_height = 2131361872;

  public static final int adjust_width = 2131361873;

  public static final int afterTextChanged = 2131361874;

  /**
   * alertTitle (2131361875) lands just ahead of the alert_ run for the same
   * capital-before-underscore reason. It is a separate constant from alert_change_date_title
   * (2131361878) and from the other names ending in _title.
   */
  public static final int alertTitle = 2131361875;

  /**
   * The alert_ names occupy thirty consecutive values, 2131361876 to 2131361905. A range test such
   * as id >= 2131361876 && id <= 2131361905 picks out exactly this group as the table stands. That
   * test changes meaning the moment any name is inserted earlier in the list or inside the group,
   * because the bounds shift.
   */
  public static final int alert_change_date_dialog_close_button = 2131361876;

  public static final int alert_change_date_explanation = 2131361877;

  public static final int alert_change_date_title = 2131361878;

  public static final int alert_dialog_buy_game_prize_cancel_button = 2131361879;

  public static final int alert_dialog_buy_game_prize_description = 2131361880;

  public static final int alert_dialog_buy_game_prize_ok_button = 2131361881;

  public static final int alert_dialog_buy_game_prize_title = 2131361882;

  public static final int alert_dialog_change_date_ok_button = 2131361883;

  public static final int alert_dialog_promo_close_button = 2131361884;

  public static final int alert_dialog_promo_description = 2131361885;

  public static final int alert_dialog_promo_details_button = 2131361886;

  public static final int alert_dialog_promo_image = 2131361887;

  public static final int alert_dialog_promo_title_top = 2131361888;

  public static final int alert_dialog_search_offers_clear_button = 2131361889;

  public static final int alert_dialog_search_offers_edit_text = 2131361890;

  public static final int alert_dialog_search_offers_empty_view = 2131361891;

  public static final int alert_dialog_search_offers_error_view = 2131361892;

  public static final int alert_dialog_search_offers_outside_view = 2131361893;

  public static final int alert_dialog_search_offers_recycler = 2131361894;

  public static final int alert_dialog_search_offers_root = 2131361895;

  public static final int alert_dialog_search_offers_toolbar = 2131361896;

  public static final int alert_dialog_search_offers_top_error = 2131361897;

  public static final int alert_dialog_search_offers_view_container = 2131361898;

  public static final int alert_game_prize_error_dialog_description = 2131361899;

  public static final int alert_game_prize_error_dialog_ok_button = 2131361900;

  public static final int alert_game_prize_error_dialog_title = 2131361901;

  public static final int alert_offer_group_activate_success_action_button = 2131361902;

  public static final int alert_offer_group_activate_success_close_button = 2131361903;

  public static final int alert_offer_group_activate_success_description = 2131361904;

  public static final int alert_offer_group_activate_success_title = 2131361905;

  public static final int aligned = 2131361906;

  public static final int all = 2131361907;

  public static final int allMonths = 2131361908;

  public static final int always = 2131361909;

  public static final int animateToEnd = 2131361910;

  public static final int animateToStart = 2131361911;

  public static final int apply_for_card_button = 2131361912;

  public static final int arc = 2131361913;

  public static final int asConfigured = 2131361914;

  public static final int async = 2131361915;

  public static final int attachmentButton = 2131361916;

  public static final int attachmentButtonSpace = 2131361917;

  public static final int attachmentsCountText = 2131361918;

  public static final int auto = 2131361919;

  public static final int autoComplete = 2131361920;

  public static final int autoCompleteToEnd = 2131361921;

  public static final int autoCompleteToStart = 2131361922;

  public static final int background_image_view = 2131361923;

  public static final int balance = 2131361924;

  public static final int bankCard = 2131361925;

  public static final int bank_cards_details_content = 2131361926;

  public static final int bank_cards_details_content_image = 2131361927;

  public static final int banner_body = 2131361928;

  public static final int banner_content_root = 2131361929;

  public static final int banner_image = 2131361930;

  public static final int banner_root = 2131361931;

  public static final int banner_subtitle = 2131361932;

  public static final int banner_title = 2131361933;

  public static final int barrier = 2131361934;

  public static final int baseline = 2131361935;

  public static final int beforeTextChanged = 2131361936;

  public static final int beginOnFirstDraw = 2131361937;

  public static final int beginning = 2131361938;

  public static final int birth_date_hint_all_correct_button = 2131361939;

  public static final int birth_date_hint_close_icon = 2131361940;

  public static final int birth_date_hint_edit_button = 2131361941;

  public static final int birth_date_hint_subtitle = 2131361942;

  public static final int birth_date_hint_title = 2131361943;

  public static final int block_organization_card_header_category = 2131361944;

  public static final int block_organization_card_header_description_expandable_text_view = 2131361945;

  public static final int block_organization_card_header_description_text_view = 2131361946;

  public static final int block_organization_card_header_logo = 2131361947;

  public static final int block_organization_card_header_title = 2131361948;

  public static final int block_recycler = 2131361949;

  public static final int blocking = 2131361950;

  public static final int body_scroll = 2131361951;

  public static final int bold = 2131361952;

  /**
   * bottom (2131361953) sorts before bottom_dialog_buttons_container because a name that is a
   * prefix of a longer name always sorts first in character-code order.
   */
  public static final int bottom = 2131361953;

  public static final int bottom_dialog_buttons_container = 2131361954;

  public static final int bottom_dialog_container = 2131361955;

  public static final int bottom_dialog_message = 2131361956;

  public static final int bottom_dialog_positive_button = 2131361957;

  public static final int bottom_dialog_title = 2131361958;

  public static final int bottom_navigation_container = 2131361959;

  public static final int bottom_navigation_item_icon = 2131361960;

  public static final int bottom_navigation_item_title = 2131361961;

  public static final int bottom_navigation_notification = 2131361962;

  public static final int bottom_navigation_small_container = 2131361963;

  public static final int bottom_navigation_small_item_icon = 2131361964;

  public static final int bottom_navigation_small_item_title = 2131361965;

  public static final int bottom_sheet_top_line = 2131361966;

  public static final int bottom_text = 2131361967;

  public static final int bounce = 2131361968;

  public static final int browser_actions_header_text = 2131361969;

  public static final int browser_actions_menu_item_icon = 2131361970;

  public static final int browser_actions_menu_item_text = 2131361971;

  public static final int browser_actions_menu_items = 2131361972;

  public static final int browser_actions_menu_view = 2131361973;

  public static final int bubble = 2131361974;

  public static final int button = 2131361975;

  public static final int buttonPanel = 2131361976;

  public static final int calendar_day_layout_day_text = 2131361977;

  public static final int calendar_day_layout_today_dot = 2131361978;

  /**
   * calendar_month_header_legend (2131361979) comes before its seven _day variants because it is a
   * prefix of each of them.
   */
  public static final int calendar_month_header_legend = 2131361979;

  /**
   * The seven _day fields follow spelling, not weekday position: fifth 2131361980, first
   * 2131361981, fourth 2131361982, second 2131361983, seventh 2131361984, sixth 2131361985, third
   * 2131361986. Code that walks them from first to seventh must name each field. Computing first +
   * 1 gives fourth, and first - 1 gives fifth.
   */
  public static final int calendar_month_header_legend_fifth_day = 2131361980;

  public static final int calendar_month_header_legend_first_day = 2131361981;

  public static final int calendar_month_header_legend_fourth_day = 2131361982;

  public static final int calendar_month_header_legend_second_day = 2131361983;

  public static final int calendar_month_header_legend_seventh_day = 2131361984;

  public static final int calendar_month_header_legend_sixth_day = 2131361985;

  public static final int calendar_month_header_legend_third_day = 2131361986;

  /**
   * calendar_month_header_month_title (2131361987) directly follows third. So no arithmetic on the
   * _day values can tell where the legend fields end and this field begins except by comparing
   * with its own constant.
   */
  public static final int calendar_month_header_month_title = 2131361987;

  public static final int cancel_action = 2131361988;

  public static final int cancel_button = 2131361989;

  public static final int card = 2131361990;

  public static final int card_content_root = 2131361991;

  public static final int card_root = 2131361992;

  public static final int carousel_pager = 2131361993;

  public static final int cashback_block = 2131361994;

  public static final int cashback_description = 2131361995;

  public static final int cashback_divider = 2131361996;

  public static final int cashback_toolbar = 2131361997;

  public static final int center = 2131361998;

  public static final int centerCrop = 2131361999;

  public static final int centerInside = 2131362000;

  public static final int center_horizontal = 2131362001;

  public static final int center_vertical = 2131362002;

  public static final int chain = 2131362003;

  public static final int chains = 2131362004;

  public static final int chat_content_divider = 2131362005;

  public static final int chat_files_recycler = 2131362006;

  public static final int chat_message_input = 2131362007;

  public static final int chat_messages_list = 2131362008;

  public static final int chat_unavailable_stub = 2131362009;

  public static final int checkbox = 2131362010;

  public static final int checked = 2131362011;

  /**
   * chip, chip1, chip2, chip3 and chip_group take 2131362012 to 2131362016 in that order. With
   * single-digit suffixes, text order matches numeric order, so chip1 + 2 equals chip3. That only
   * holds while no two-digit suffix exists, because a chip10 would sort between chip1 and chip2,
   * as the accessibility actions show.
   */
  public static final int chip = 2131362012;

  public static final int chip1 = 2131362013;

  public static final int chip2 = 2131362014;

  public static final int chip3 = 2131362015;

  public static final int chip_group = 2131362016;

  public static final int chronometer = 2131362017;

  public static final int circle_center = 2131362018;

  public static final int clear_text = 2131362019;

  public static final int clip_horizontal = 2131362020;

  public static final int clip_vertical = 2131362021;

  public static final int clockwise = 2131362022;

  public static final int collapseActionView = 2131362023;

  public static final int collapse_button = 2131362024;

  public static final int column = 2131362025;

  public static final int column_reverse = 2131362026;

  public static final int company_view = 2131362027;

  public static final int condition_description = 2131362028;

  public static final int condition_title = 2131362029;

  public static final int conditions_view = 2131362030;

  public static final int confirm_button = 2131362031;

  public static final int container = 2131362032;

  public static final int content = 2131362033;

  public static final int contentPanel = 2131362034;

  public static final int contiguous = 2131362035;

  public static final int continuous = 2131362036;

  public static final int coordinator = 2131362037;

  public static final int cos = 2131362038;

  public static final int counterclockwise = 2131362039;

  public static final int custom = 2131362040;

  public static final int customPanel = 2131362041;

  public static final int cut = 2131362042;

  public static final int cyrillic = 2131362043;

  public static final int dark = 2131362044;

  public static final int dark_filters_view = 2131362045;

  public static final int date = 2131362046;

  public static final int date_picker_actions = 2131362047;

  public static final int datetime = 2131362048;

  public static final int decelerate = 2131362049;

  public static final int decelerateAndComplete = 2131362050;

  public static final int decor_content_parent = 2131362051;

  public static final int default_activity_button = 2131362052;

  public static final int deltaRelative = 2131362053;

  public static final int description_text = 2131362054;

  public static final int design_bottom_sheet = 2131362055;

  public static final int design_menu_item_action_area = 2131362056;

  public static final int design_menu_item_action_area_stub = 2131362057;

  public static final int design_menu_item_text = 2131362058;

  public static final int design_navigation_view = 2131362059;

  public static final int detail_content_container = 2131362060;

  public static final int detailed_conditions = 2131362061;

  public static final int detailed_conditions_arrow = 2131362062;

  public static final int detailed_conditions_group = 2131362063;

  public static final int details_content = 2131362064;

  /**
   * The camel-case dialog names, 2131362065 to 2131362074, precede dialog_button at 2131362075.
   * dialogDivider (2131362068) and dialogDividerContainer (2131362069) sit side by side because
   * one name is a prefix of the other.
   */
  public static final int dialogAvatar = 2131362065;

  public static final int dialogContainer = 2131362066;

  public static final int dialogDate = 2131362067;

  public static final int dialogDivider = 2131362068;

  public static final int dialogDividerContainer = 2131362069;

  public static final int dialogLastMessage = 2131362070;

  public static final int dialogLastMessageUserAvatar = 2131362071;

  public static final int dialogName = 2131362072;

  public static final int dialogRootLayout = 2131362073;

  public static final int dialogUnreadBubble = 2131362074;

  public static final int dialog_button = 2131362075;

  public static final int dimensions = 2131362076;

  public static final int direct = 2131362077;

  public static final int disableHome = 2131362078;

  public static final int disablePostScroll = 2131362079;

  public static final int disableScroll = 2131362080;

  public static final int disjoint = 2131362081;

  public static final int divider = 2131362082;

  public static final int dragDown = 2131362083;

  public static final int dragEnd = 2131362084;

  public static final int dragLeft = 2131362085;

  public static final int dragRight = 2131362086;

  public static final int dragStart = 2131362087;

  public static final int dragUp = 2131362088;

  public static final int dropdown_menu = 2131362089;

  public static final int easeIn = 2131362090;

  public static final int easeInOut = 2131362091;

  public static final int easeOut = 2131362092;

  public static final int edit_query = 2131362093;

  public static final int elastic = 2131362094;

  public static final int email = 2131362095;

  public static final int empty = 2131362096;

  public static final int end = 2131362097;

  public static final int endOfGrid = 2131362098;

  public static final int endOfRow = 2131362099;

  public static final int endToStart = 2131362100;

  public static final int end_padder = 2131362101;

  public static final int enterAlways = 2131362102;

  public static final int enterAlwaysCollapsed = 2131362103;

  public static final int error_container = 2131362104;

  public static final int exitUntilCollapsed = 2131362105;

  public static final int expand_activities_button = 2131362106;

  public static final int expanded_menu = 2131362107;

  public static final int fade = 2131362108;

  public static final int favorites_image_view = 2131362109;

  public static final int favourites_stub_button = 2131362110;

  public static final int favourites_stub_description = 2131362111;

  public static final int favourites_stub_title = 2131362112;

  public static final int feed_toolbar = 2131362113;

  public static final int feedback_view = 2131362114;

  public static final int fileContent = 2131362115;

  public static final int fileIcon = 2131362116;

  public static final int fill = 2131362117;

  public static final int fill_horizontal = 2131362118;

  public static final int fill_vertical = 2131362119;

  public static final int filled = 2131362120;

  public static final int filters_label = 2131362121;

  public static final int fingerprint_description = 2131362122;

  public static final int fingerprint_error = 2131362123;

  public static final int fingerprint_icon = 2131362124;

  public static final int fingerprint_subtitle = 2131362125;

  public static final int firstMonth = 2131362126;

  /**
   * first_item (2131362127), second_item (2131363135) and third_item (2131363261) lie far apart
   * because each sorts under its own first letter. The 1008 values between the first two come from
   * spelling alone.
   */
  public static final int first_item = 2131362127;

  public static final int fitToContents = 2131362128;

  public static final int fixed = 2131362129;

  public static final int flagForceAscii = 2131362130;

  public static final int flagNavigateNext = 2131362131;

  public static final int flagNavigatePrevious = 2131362132;

  public static final int flagNoAccessoryAction = 2131362133;

  public static final int flagNoEnterAction = 2131362134;

  public static final int flagNoExtractUi = 2131362135;

  public static final int flagNoFullscreen = 2131362136;

  public static final int flagNoPersonalizedLearning = 2131362137;

  public static final int flex_end = 2131362138;

  public static final int flex_start = 2131362139;

  public static final int flip = 2131362140;

  public static final int floating = 2131362141;

  public static final int forever = 2131362142;

  /**
   * The fragment_ prefix is the largest block, running 435 consecutive values from 2131362143 here
   * to 2131362577 at fragment_web_view_toolbar. Names of every kind that start with fragment_ are
   * interleaved by spelling, so membership in this range says only that a name begins with that
   * prefix.
   */
  public static final int fragment_about_app_bar_layout = 2131362143;

  public static final int fragment_about_collapsing_toolbar = 2131362144;

  public static final int fragment_about_container_content = 2131362145;

  public static final int fragment_about_container_error = 2131362146;

  public static final int fragment_about_container_progress = 2131362147;

  public static final int fragment_about_text_view_license = 2131362148;

  public static final int fragment_about_text_view_offer = 2131362149;

  public static final int fragment_about_text_view_pdn_policy = 2131362150;

  public static final int fragment_about_text_view_version = 2131362151;

  public static final int fragment_about_toolbar = 2131362152;

  public static final int fragment_about_toolbar_background = 2131362153;

  public static final int fragment_addresses_bottom_dialog_recycler = 2131362154;

  public static final int fragment_addresses_bottom_dialog_toolbar = 2131362155;

  public static final int fragment_alert_dialog_background = 2131362156;

  public static final int fragment_alert_dialog_container = 2131362157;

  public static final int fragment_alert_dialog_message = 2131362158;

  public static final int fragment_alert_dialog_title = 2131362159;

  public static final int fragment_app_migration_force_logout_dialog_enter_button = 2131362160;

  public static final int fragment_app_update_force_button = 2131362161;

  public static final int fragment_app_update_force_image = 2131362162;

  public static final int fragment_app_update_force_subtitle = 2131362163;

  public static final int fragment_app_update_force_title = 2131362164;

  public static final int fragment_app_update_linear = 2131362165;

  public static final int fragment_app_update_request_cancel_button = 2131362166;

  public static final int fragment_app_update_request_update_button = 2131362167;

  public static final int fragment_bank_cards_add_card_button = 2131362168;

  public static final int fragment_bank_cards_details_bank_card_number = 2131362169;

  public static final int fragment_bank_cards_details_bank_card_number_title = 2131362170;

  public static final int fragment_bank_cards_details_bank_card_registration_date = 2131362171;

  public static final int fragment_bank_cards_details_bank_card_registration_date_title = 2131362172;

  public static final int fragment_bank_cards_details_bank_name = 2131362173;

  public static final int fragment_bank_cards_details_bank_title = 2131362174;

  public static final int fragment_bank_cards_details_delete_card_button = 2131362175;

  public static final int fragment_bank_cards_details_programs_list = 2131362176;

  public static final int fragment_bank_cards_details_programs_title = 2131362177;

  public static final int fragment_bank_cards_details_recycler = 2131362178;

  public static final int fragment_bank_cards_details_scroll = 2131362179;

  public static final int fragment_bank_cards_error = 2131362180;

  public static final int fragment_bank_cards_progress = 2131362181;

  public static final int fragment_bank_cards_recycler = 2131362182;

  public static final int fragment_bank_cards_stub = 2131362183;

  public static final int fragment_bank_cards_toolbar = 2131362184;

  public static final int fragment_bank_promo_details_app_bar_layout = 2131362185;

  public static final int fragment_bank_promo_details_check_cashback_button = 2131362186;

  public static final int fragment_bank_promo_details_collapsing_toolbar = 2131362187;

  public static final int fragment_bank_promo_details_container_data = 2131362188;

  public static final int fragment_bank_promo_details_content_text_view_data = 2131362189;

  public static final int fragment_bank_promo_details_content_text_view_data_title = 2131362190;

  public static final int fragment_bank_promo_details_image = 2131362191;

  public static final int fragment_bank_promo_details_text_view_description = 2131362192;

  public static final int fragment_bank_promo_details_text_view_details_description = 2131362193;

  public static final int fragment_bank_promo_details_text_view_disclaimer = 2131362194;

  public static final int fragment_bank_promo_details_toolbar = 2131362195;

  public static final int fragment_birth_date_confirmation_bottom_sheet_top_line = 2131362196;

  public static final int fragment_birth_date_confirmation_confirm_button = 2131362197;

  public static final int fragment_birth_date_confirmation_confirm_text = 2131362198;

  public static final int fragment_birth_date_confirmation_coordinator = 2131362199;

  public static final int fragment_birth_date_confirmation_date_input = 2131362200;

  public static final int fragment_birth_date_confirmation_image = 2131362201;

  public static final int fragment_birth_date_confirmation_scroll_container = 2131362202;

  public static final int fragment_birth_date_confirmation_subtitle = 2131362203;

  public static final int fragment_birth_date_confirmation_title = 2131362204;

  public static final int fragment_calendar_dialog_calendar_view = 2131362205;

  public static final int fragment_calendar_dialog_close = 2131362206;

  public static final int fragment_calendar_dialog_done = 2131362207;

  public static final int fragment_calendar_dialog_swipe_view = 2131362208;

  public static final int fragment_card_addition_bank_logo = 2131362209;

  public static final int fragment_card_addition_button = 2131362210;

  public static final int fragment_card_addition_button_continue_success = 2131362211;

  public static final int fragment_card_addition_container_progress = 2131362212;

  public static final int fragment_card_addition_container_scan = 2131362213;

  public static final int fragment_card_addition_content = 2131362214;

  public static final int fragment_card_addition_edit_card_number = 2131362215;

  public static final int fragment_card_addition_error_view = 2131362216;

  public static final int fragment_card_addition_image_success = 2131362217;

  public static final int fragment_card_addition_text_view_success = 2131362218;

  public static final int fragment_card_addition_title_success = 2131362219;

  public static final int fragment_cashback_appbar = 2131362220;

  public static final int fragment_cashback_cashback_stub_container = 2131362221;

  public static final int fragment_cashback_cashback_stub_view = 2131362222;

  public static final int fragment_cashback_container_period = 2131362223;

  public static final int fragment_cashback_content_container = 2131362224;

  public static final int fragment_cashback_content_skeletons = 2131362225;

  public static final int fragment_cashback_description_hint = 2131362226;

  public static final int fragment_cashback_details_recycler = 2131362227;

  public static final int fragment_cashback_details_toolbar = 2131362228;

  public static final int fragment_cashback_error_view = 2131362229;

  public static final int fragment_cashback_go_to_catalog = 2131362230;

  public static final int fragment_cashback_recycler = 2131362231;

  public static final int fragment_cashback_stub_view = 2131362232;

  public static final int fragment_cashback_toolbar = 2131362233;

  public static final int fragment_cashback_white_bottom_panel = 2131362234;

  public static final int fragment_catalog_container_container_screens = 2131362235;

  public static final int fragment_chat_content = 2131362236;

  public static final int fragment_chat_progress = 2131362237;

  public static final int fragment_chat_stub_view = 2131362238;

  public static final int fragment_chat_toolbar = 2131362239;

  public static final int fragment_company_details_bottom_container = 2131362240;

  public static final int fragment_company_details_container_data = 2131362241;

  public static final int fragment_company_details_error_view = 2131362242;

  public static final int fragment_company_details_header_partner = 2131362243;

  public static final int fragment_company_details_info = 2131362244;

  public static final int fragment_company_details_offers_carousel = 2131362245;

  public static final int fragment_company_details_progress = 2131362246;

  public static final int fragment_company_details_swipe_view = 2131362247;

  public static final int fragment_company_details_text_view_about = 2131362248;

  public static final int fragment_company_details_text_view_details_description = 2131362249;

  /**
   * fragment_container_view_tag (2131362250) sits between
   * fragment_company_details_text_view_details_description (2131362249) and
   * fragment_details_bottom_dialog_image_close (2131362251). It lands there only because con sorts
   * after com and before det.
   */
  public static final int fragment_container_view_tag = 2131362250;

  public static final int fragment_details_bottom_dialog_image_close = 2131362251;

  public static final int fragment_details_bottom_dialog_image_icon = 2131362252;

  public static final int fragment_details_bottom_dialog_layout = 2131362253;

  public static final int fragment_details_bottom_dialog_scroll_view_text = 2131362254;

  public static final int fragment_details_bottom_dialog_text_view_duration = 2131362255;

  public static final int fragment_details_bottom_dialog_text_view_title = 2131362256;

  public static final int fragment_details_bottom_dialog_web_view = 2131362257;

  public static final int fragment_dialog_region_update_cancel = 2131362258;

  public static final int fragment_dialog_region_update_container_background = 2131362259;

  public static final int fragment_dialog_region_update_description = 2131362260;

  public static final int fragment_dialog_region_update_image_close = 2131362261;

  public static final int fragment_dialog_region_update_success_button_refresh = 2131362262;

  public static final int fragment_dialog_region_update_success_image = 2131362263;

  public static final int fragment_dialog_region_update_title = 2131362264;

  public static final int fragment_favourites_content = 2131362265;

  public static final int fragment_favourites_error = 2131362266;

  public static final int fragment_favourites_skeletons = 2131362267;

  public static final int fragment_favourites_tab = 2131362268;

  public static final int fragment_favourites_tab_empty_stub = 2131362269;

  public static final int fragment_favourites_tab_recycler = 2131362270;

  public static final int fragment_favourites_toolbar = 2131362271;

  public static final int fragment_favourites_view_pager = 2131362272;

  public static final int fragment_feed_container_container_screens = 2131362273;

  public static final int fragment_feed_content = 2131362274;

  public static final int fragment_feed_error = 2131362275;

  public static final int fragment_feed_progress = 2131362276;

  public static final int fragment_feed_recycler = 2131362277;

  public static final int fragment_feed_stub = 2131362278;

  public static final int fragment_feed_swipe_to_refresh = 2131362279;

  public static final int fragment_fingerprint_button_cancel = 2131362280;

  public static final int fragment_fingerprint_button_confirm = 2131362281;

  public static final int fragment_fingerprint_container_progress = 2131362282;

  public static final int fragment_fingerprint_image = 2131362283;

  public static final int fragment_fingerprint_text_view_hint = 2131362284;

  public static final int fragment_fingerprint_text_view_title = 2131362285;

  public static final int fragment_game_address_skeleton = 2131362286;

  public static final int fragment_game_error_view = 2131362287;

  public static final int fragment_game_history_error_view = 2131362288;

  public static final int fragment_game_history_recycler = 2131362289;

  public static final int fragment_game_history_skeletons = 2131362290;

  public static final int fragment_game_history_stub = 2131362291;

  public static final int fragment_game_history_toolbar = 2131362292;

  public static final int fragment_game_main_screen_content = 2131362293;

  public static final int fragment_game_main_screen_empty_text = 2131362294;

  public static final int fragment_game_main_screen_error = 2131362295;

  public static final int fragment_game_main_screen_recycler = 2131362296;

  public static final int fragment_game_main_screen_skeleton = 2131362297;

  public static final int fragment_game_main_screen_state_container = 2131362298;

  public static final int fragment_game_main_screen_toolbar = 2131362299;

  public static final int fragment_game_onboarding_button_cancel = 2131362300;

  public static final int fragment_game_onboarding_indicator = 2131362301;

  public static final int fragment_game_onboarding_viewpager = 2131362302;

  public static final int fragment_game_pager = 2131362303;

  public static final int fragment_game_prize_addresses_bottom_dialog_container = 2131362304;

  public static final int fragment_game_prize_addresses_bottom_dialog_recycler = 2131362305;

  public static final int fragment_game_prize_addresses_bottom_dialog_toolbar = 2131362306;

  public static final int fragment_game_prize_addresses_divider = 2131362307;

  public static final int fragment_game_prize_addresses_error_view = 2131362308;

  /**
   * The _item_1 and _item_2 skeleton fields hold adjacent values, 2131362309 and 2131362310. Here
   * the digit order and the value order agree, because the two names differ only in their last
   * character.
   */
  public static final int fragment_game_prize_addresses_skeleton_item_1 = 2131362309;

  public static final int fragment_game_prize_addresses_skeleton_item_2 = 2131362310;

  public static final int fragment_game_prize_conditions_view = 2131362311;

  public static final int fragment_game_prize_details_activated_text = 2131362312;

  public static final int fragment_game_prize_details_data_container = 2131362313;

  public static final int fragment_game_prize_details_data_layout = 2131362314;

  public static final int fragment_game_prize_details_description = 2131362315;

  public static final int fragment_game_prize_details_end_date = 2131362316;

  public static final int fragment_game_prize_details_header = 2131362317;

  public static final int fragment_game_prize_details_header_title = 2131362318;

  public static final int fragment_game_prize_details_offer_error_view = 2131362319;

  public static final int fragment_game_prize_details_participant_button = 2131362320;

  public static final int fragment_game_prize_divider_1 = 2131362321;

  public static final int fragment_game_prize_divider_2 = 2131362322;

  public static final int fragment_game_prize_info_list = 2131362323;

  public static final int fragment_game_prize_promocode_view = 2131362324;

  public static final int fragment_game_prize_skeleton_container = 2131362325;

  public static final int fragment_game_prize_skeleton_list_item_1 = 2131362326;

  public static final int fragment_game_prize_skeleton_list_item_2 = 2131362327;

  public static final int fragment_game_prize_skeleton_list_item_3 = 2131362328;

  public static final int fragment_game_prize_skeleton_text_1 = 2131362329;

  public static final int fragment_game_prize_skeleton_text_2 = 2131362330;

  public static final int fragment_game_prize_skeleton_text_3 = 2131362331;

  /**
   * skeleton_top_2 (2131362332) sorts before skeleton_top_left (2131362333) and skeleton_top_right
   * (2131362334) because the digit 2 has a lower code than the letters l and r.
   */
  public static final int fragment_game_prize_skeleton_top_2 = 2131362332;

  public static final int fragment_game_prize_skeleton_top_left = 2131362333;

  public static final int fragment_game_prize_skeleton_top_right = 2131362334;

  /**
   * skeleton_wide_line (2131362335) closes the fragment_game_prize_skeleton_ run.
   * fragment_game_prizes_skeletons (2131362336) follows because the letter s sorts above the
   * underscore that ends the shorter prefix.
   */
  public static final int fragment_game_prize_skeleton_wide_line = 2131362335;

  public static final int fragment_game_prizes_skeletons = 2131362336;

  public static final int fragment_game_tab = 2131362337;

  public static final int fragment_game_tab_skeletons = 2131362338;

  public static final int fragment_game_task_details_conditions = 2131362339;

  public static final int fragment_game_task_details_description = 2131362340;

  public static final int fragment_game_task_details_error_view = 2131362341;

  public static final int fragment_game_task_details_header_background = 2131362342;

  public static final int fragment_game_task_details_information_list = 2131362343;

  public static final int fragment_game_task_details_item_reward = 2131362344;

  public static final int fragment_game_task_details_item_status = 2131362345;

  public static final int fragment_game_task_details_progress_bar = 2131362346;

  public static final int fragment_game_task_details_skeleton_container = 2131362347;

  public static final int fragment_game_tasks_skeletons = 2131362348;

  public static final int fragment_game_toolbar = 2131362349;

  public static final int fragment_geo_request_bottom_dialog_change_region_button = 2131362350;

  public static final int fragment_geo_request_bottom_dialog_description = 2131362351;

  public static final int fragment_geo_request_bottom_dialog_ok_button = 2131362352;

  public static final int fragment_geo_request_bottom_dialog_title = 2131362353;

  public static final int fragment_geo_request_choose_button = 2131362354;

  public static final int fragment_geo_request_container_progress = 2131362355;

  public static final int fragment_geo_request_image = 2131362356;

  public static final int fragment_geo_request_text = 2131362357;

  public static final int fragment_geo_request_title = 2131362358;

  public static final int fragment_logo_image = 2131362359;

  public static final int fragment_main_bottom_navigation = 2131362360;

  public static final int fragment_main_container = 2131362361;

  public static final int fragment_mir_pass_details_button_bottom = 2131362362;

  public static final int fragment_mir_pass_details_button_close = 2131362363;

  public static final int fragment_mir_pass_details_button_help = 2131362364;

  public static final int fragment_mir_pass_details_pass_carousel = 2131362365;

  public static final int fragment_mir_pass_details_pass_container = 2131362366;

  public static final int fragment_mir_pass_help_background = 2131362367;

  public static final int fragment_mir_pass_help_confirm_button = 2131362368;

  public static final int fragment_mir_pass_help_description = 2131362369;

  public static final int fragment_mir_pass_help_title = 2131362370;

  public static final int fragment_mir_pass_list_content = 2131362371;

  public static final int fragment_mir_pass_list_empty_text = 2131362372;

  public static final int fragment_mir_pass_list_error = 2131362373;

  public static final int fragment_mir_pass_list_recycler = 2131362374;

  public static final int fragment_mir_pass_list_refresh = 2131362375;

  public static final int fragment_mir_pass_list_skeletons = 2131362376;

  public static final int fragment_mir_pass_list_title = 2131362377;

  public static final int fragment_mir_pass_operations_error = 2131362378;

  public static final int fragment_mir_pass_operations_recycler = 2131362379;

  public static final int fragment_mir_pass_operations_skeletons = 2131362380;

  public static final int fragment_mir_pass_operations_stub = 2131362381;

  public static final int fragment_new_mir_pass_checkbox = 2131362382;

  public static final int fragment_new_mir_pass_checkbox_text = 2131362383;

  public static final int fragment_new_mir_pass_edit_input_code = 2131362384;

  public static final int fragment_new_mir_pass_edit_input_mid = 2131362385;

  public static final int fragment_new_mir_pass_edit_input_user_surname = 2131362386;

  public static final int fragment_new_mir_pass_edit_user_name = 2131362387;

  public static final int fragment_new_mir_pass_phone = 2131362388;

  public static final int fragment_new_mir_pass_root = 2131362389;

  public static final int fragment_new_mir_pass_save_button = 2131362390;

  public static final int fragment_new_mir_pass_scroll_view = 2131362391;

  public static final int fragment_new_mir_pass_title = 2131362392;

  public static final int fragment_new_mir_pass_toolbar = 2131362393;

  public static final int fragment_notification_toolbar = 2131362394;

  public static final int fragment_notifications_error_view = 2131362395;

  public static final int fragment_notifications_recycler = 2131362396;

  public static final int fragment_notifications_skeletons = 2131362397;

  public static final int fragment_notifications_stub = 2131362398;

  public static final int fragment_offer_details_content_not_active_status_label = 2131362399;

  public static final int fragment_offer_group_activation_button = 2131362400;

  public static final int fragment_offer_group_activation_description = 2131362401;

  public static final int fragment_offer_group_button_container = 2131362402;

  public static final int fragment_offer_group_button_recycler = 2131362403;

  public static final int fragment_offer_rules_bottom_dialog_image_close = 2131362404;

  public static final int fragment_offer_rules_bottom_dialog_recycler = 2131362405;

  public static final int fragment_offers_content = 2131362406;

  public static final int fragment_offers_content_group = 2131362407;

  public static final int fragment_offers_error_view = 2131362408;

  public static final int fragment_offers_filter_categories_recycler = 2131362409;

  public static final int fragment_offers_filter_categories_toolbar = 2131362410;

  public static final int fragment_offers_filter_container = 2131362411;

  public static final int fragment_offers_in_category_container = 2131362412;

  public static final int fragment_offers_list_error_view = 2131362413;

  public static final int fragment_offers_list_recycler = 2131362414;

  public static final int fragment_offers_list_stub_view = 2131362415;

  public static final int fragment_offers_list_toolbar = 2131362416;

  public static final int fragment_offers_recycler = 2131362417;

  public static final int fragment_offers_stub_view = 2131362418;

  public static final int fragment_offers_swipe_to_refresh = 2131362419;

  public static final int fragment_onboarding_button_cancel = 2131362420;

  public static final int fragment_onboarding_imageview_next = 2131362421;

  public static final int fragment_onboarding_indicator = 2131362422;

  public static final int fragment_onboarding_viewpager = 2131362423;

  public static final int fragment_otp_button_resend_code = 2131362424;

  public static final int fragment_otp_container_progress = 2131362425;

  public static final int fragment_otp_image_back = 2131362426;

  public static final int fragment_otp_image_card_back = 2131362427;

  public static final int fragment_otp_keyboard = 2131362428;

  public static final int fragment_otp_otp_enter = 2131362429;

  public static final int fragment_otp_scroll_container = 2131362430;

  public static final int fragment_otp_text_description = 2131362431;

  public static final int fragment_otp_text_error = 2131362432;

  public static final int fragment_otp_text_repeat_time_description = 2131362433;

  public static final int fragment_otp_text_view_description = 2131362434;

  public static final int fragment_otp_text_view_title = 2131362435;

  public static final int fragment_otp_text_wrong_code = 2131362436;

  /**
   * fragment_pdf_view (2131362437) precedes fragment_pdf_view_error, _progress and _toolbar
   * (2131362438 to 2131362440) because a bare prefix always sorts ahead of its extensions.
   */
  public static final int fragment_pdf_view = 2131362437;

  public static final int fragment_pdf_view_error = 2131362438;

  public static final int fragment_pdf_view_progress = 2131362439;

  public static final int fragment_pdf_view_toolbar = 2131362440;

  public static final int fragment_phone_edit_button_next = 2131362441;

  public static final int fragment_phone_edit_container_progress = 2131362442;

  public static final int fragment_phone_edit_edit_text = 2131362443;

  public static final int fragment_phone_edit_scroll_container = 2131362444;

  public static final int fragment_phone_edit_title_text = 2131362445;

  public static final int fragment_phone_edit_toolbar = 2131362446;

  public static final int fragment_phone_input_button_confirm = 2131362447;

  public static final int fragment_phone_input_container_progress = 2131362448;

  public static final int fragment_phone_input_edit_text_phone = 2131362449;

  public static final int fragment_phone_input_image_debug_settings = 2131362450;

  public static final int fragment_phone_input_scroll_container = 2131362451;

  public static final int fragment_phone_input_text_view_description = 2131362452;

  public static final int fragment_phone_input_text_view_policy = 2131362453;

  public static final int fragment_phone_input_text_view_title = 2131362454;

  public static final int fragment_pin_create_container_progress = 2131362455;

  public static final int fragment_pin_create_hidden_pin = 2131362456;

  public static final int fragment_pin_create_keyboard = 2131362457;

  public static final int fragment_pin_create_text_view_hint = 2131362458;

  public static final int fragment_pin_create_text_view_title = 2131362459;

  public static final int fragment_pin_create_toolbar = 2131362460;

  public static final int fragment_pin_input_hidden_pin = 2131362461;

  public static final int fragment_pin_input_keyboard = 2131362462;

  public static final int fragment_pin_input_text_view_error = 2131362463;

  public static final int fragment_pin_input_text_view_greeting = 2131362464;

  public static final int fragment_pin_input_text_view_title = 2131362465;

  public static final int fragment_prize_details_bottom_dialog_container = 2131362466;

  public static final int fragment_prize_details_bottom_dialog_description = 2131362467;

  public static final int fragment_prize_details_bottom_dialog_go_to_my_prizes = 2131362468;

  public static final int fragment_prize_details_bottom_dialog_how_apply = 2131362469;

  public static final int fragment_prize_details_bottom_dialog_how_apply_title = 2131362470;

  public static final int fragment_prize_details_bottom_dialog_prize_view = 2131362471;

  public static final int fragment_prize_details_bottom_dialog_title = 2131362472;

  public static final int fragment_prize_details_description = 2131362473;

  public static final int fragment_prize_details_how_apply = 2131362474;

  public static final int fragment_prize_details_how_apply_title = 2131362475;

  public static final int fragment_prize_details_prize_view = 2131362476;

  public static final int fragment_prize_details_title = 2131362477;

  public static final int fragment_prize_details_toolbar = 2131362478;

  public static final int fragment_prizes_appbar = 2131362479;

  public static final int fragment_prizes_container_period = 2131362480;

  public static final int fragment_prizes_content_skeletons = 2131362481;

  public static final int fragment_prizes_error_view = 2131362482;

  public static final int fragment_prizes_prizes_stub_view = 2131362483;

  public static final int fragment_prizes_recycler = 2131362484;

  public static final int fragment_prizes_stub = 2131362485;

  public static final int fragment_prizes_stub_view = 2131362486;

  public static final int fragment_prizes_toolbar = 2131362487;

  public static final int fragment_profile_biometrics_container = 2131362488;

  public static final int fragment_profile_biometrics_switch = 2131362489;

  public static final int fragment_profile_birth_date_banner_hint = 2131362490;

  public static final int fragment_profile_birthday_edit_text = 2131362491;

  public static final int fragment_profile_birthday_parents_agreement_accepted = 2131362492;

  public static final int fragment_profile_change_pin = 2131362493;

  public static final int fragment_profile_container_content = 2131362494;

  public static final int fragment_profile_container_screens = 2131362495;

  public static final int fragment_profile_divider_between_card_and_mir_pass = 2131362496;

  public static final int fragment_profile_email_edit_text = 2131362497;

  public static final int fragment_profile_input_content = 2131362498;

  public static final int fragment_profile_input_skeleton = 2131362499;

  public static final int fragment_profile_name_edit_text = 2131362500;

  public static final int fragment_profile_nested_scroll = 2131362501;

  public static final int fragment_profile_phone_edit_text = 2131362502;

  public static final int fragment_profile_region_edit_text = 2131362503;

  public static final int fragment_profile_root = 2131362504;

  public static final int fragment_profile_save_button = 2131362505;

  public static final int fragment_profile_save_button_container = 2131362506;

  public static final int fragment_profile_settings_content = 2131362507;

  public static final int fragment_profile_settings_skeleton = 2131362508;

  public static final int fragment_profile_sex_edit_text = 2131362509;

  public static final int fragment_profile_text_linked_cards = 2131362510;

  public static final int fragment_profile_text_mir_pass = 2131362511;

  public static final int fragment_profile_text_view_about = 2131362512;

  public static final int fragment_profile_text_view_app_version = 2131362513;

  public static final int fragment_profile_update_view = 2131362514;

  public static final int fragment_profile_view_error = 2131362515;

  public static final int fragment_promo_card_category_label = 2131362516;

  public static final int fragment_promo_card_container = 2131362517;

  public static final int fragment_promo_card_organization_description = 2131362518;

  public static final int fragment_promo_card_participation_label = 2131362519;

  public static final int fragment_promo_card_prize = 2131362520;

  public static final int fragment_regions_container = 2131362521;

  public static final int fragment_regions_empty_search_result_image_view = 2131362522;

  public static final int fragment_regions_empty_search_result_text = 2131362523;

  public static final int fragment_regions_error = 2131362524;

  public static final int fragment_regions_progress = 2131362525;

  public static final int fragment_regions_recycler = 2131362526;

  public static final int fragment_regions_search_region_image = 2131362527;

  public static final int fragment_regions_search_view = 2131362528;

  public static final int fragment_regions_text_view_current_region = 2131362529;

  public static final int fragment_regions_toolbar = 2131362530;

  public static final int fragment_regions_toolbar_layout = 2131362531;

  public static final int fragment_rewards_container_container_screens = 2131362532;

  public static final int fragment_rewards_progress = 2131362533;

  public static final int fragment_rewards_recycler = 2131362534;

  public static final int fragment_rewards_stub_view = 2131362535;

  public static final int fragment_rewards_swipe_to_refresh = 2131362536;

  public static final int fragment_services_container = 2131362537;

  public static final int fragment_simple_alert_button = 2131362538;

  public static final int fragment_simple_alert_title = 2131362539;

  public static final int fragment_start_onboarding_button_cancel = 2131362540;

  public static final int fragment_start_onboarding_button_continue = 2131362541;

  public static final int fragment_start_onboarding_indicator = 2131362542;

  public static final int fragment_start_onboarding_viewpager = 2131362543;

  public static final int fragment_stub_text_view_stub = 2131362544;

  public static final int fragment_support_cashback_appeal_button = 2131362545;

  public static final int fragment_support_cashback_description = 2131362546;

  public static final int fragment_support_cashback_title = 2131362547;

  public static final int fragment_support_chat_button = 2131362548;

  public static final int fragment_support_container_screens = 2131362549;

  public static final int fragment_support_email_text_view = 2131362550;

  public static final int fragment_support_faq_text_view = 2131362551;

  public static final int fragment_support_info_icon = 2131362552;

  public static final int fragment_support_number_short_text_view = 2131362553;

  public static final int fragment_support_number_text_view = 2131362554;

  public static final int fragment_support_toolbar = 2131362555;

  public static final int fragment_supreme_onboarding_button_cancel = 2131362556;

  public static final int fragment_supreme_onboarding_continue_button = 2131362557;

  public static final int fragment_tasks_tab = 2131362558;

  public static final int fragment_tutorial_overlay_view = 2131362559;

  public static final int fragment_tutorial_root = 2131362560;

  public static final int fragment_tutorial_view = 2131362561;

  public static final int fragment_user_data_container_scroll_view = 2131362562;

  public static final int fragment_user_data_fill_button_confirm = 2131362563;

  public static final int fragment_user_data_fill_button_female = 2131362564;

  public static final int fragment_user_data_fill_button_male = 2131362565;

  public static final int fragment_user_data_fill_container_progress = 2131362566;

  public static final int fragment_user_data_fill_input_birthday = 2131362567;

  public static final int fragment_user_data_fill_parents_agreement_accepted = 2131362568;

  public static final int fragment_user_data_fill_text_view_title = 2131362569;

  public static final int fragment_user_has_no_card_description = 2131362570;

  public static final int fragment_user_has_no_card_ok_button = 2131362571;

  public static final int fragment_user_has_no_card_title = 2131362572;

  public static final int fragment_web_view = 2131362573;

  public static final int fragment_web_view_error = 2131362574;

  public static final int fragment_web_view_parent_layout = 2131362575;

  public static final int fragment_web_view_progress = 2131362576;

  public static final int fragment_web_view_toolbar = 2131362577;

  /**
   * The game_card_ names begin at 2131362578, ahead of the gamification_ names. They come first
   * because the e of game sorts below the i of gamification, not because of the underscore.
   */
  public static final int game_card_balance = 2131362578;

  public static final int game_card_container = 2131362579;

  public static final int game_card_content = 2131362580;

  public static final int game_card_description = 2131362581;

  public static final int game_card_title = 2131362582;

  public static final int game_card_title_image = 2131362583;

  public static final int game_onboarding_4_central_text = 2131362584;

  public static final int game_onboarding_linearLayout = 2131362585;

  public static final int game_promocode = 2131362586;

  /**
   * The gamification_ names cover 2131362587 to 2131362613. The main_toolbar group comes first,
   * then onboarding_toolbar, then small_toolbar, which is simply their alphabetical order.
   */
  public static final int gamification_main_toolbar_content_container = 2131362587;

  public static final int gamification_main_toolbar_content_group = 2131362588;

  public static final int gamification_main_toolbar_count_currency = 2131362589;

  public static final int gamification_main_toolbar_divider = 2131362590;

  public static final int gamification_main_toolbar_history_container = 2131362591;

  public static final int gamification_main_toolbar_history_image = 2131362592;

  /**
   * image_view1, image_view2 and image_view3 hold 2131362593, 2131362594 and 2131362595. So here
   * image_view1 + (n - 1) gives image_viewN for n from 1 to 3, and no wider.
   */
  public static final int gamification_main_toolbar_image_view1 = 2131362593;

  public static final int gamification_main_toolbar_image_view2 = 2131362594;

  public static final int gamification_main_toolbar_image_view3 = 2131362595;

  public static final int gamification_main_toolbar_more_information_container = 2131362596;

  public static final int gamification_main_toolbar_more_information_image = 2131362597;

  public static final int gamification_main_toolbar_privet_image_group = 2131362598;

  public static final int gamification_main_toolbar_spend_date_end_text = 2131362599;

  public static final int gamification_main_toolbar_title = 2131362600;

  public static final int gamification_main_toolbar_title_container = 2131362601;

  public static final int gamification_main_toolbar_total_accrued_container = 2131362602;

  public static final int gamification_main_toolbar_total_accrued_count = 2131362603;

  public static final int gamification_main_toolbar_total_spend_container = 2131362604;

  public static final int gamification_main_toolbar_total_spend_count = 2131362605;

  public static final int gamification_main_toolbar_tour_image = 2131362606;

  public static final int gamification_onboarding_toolbar_content_container = 2131362607;

  public static final int gamification_small_toolbar_back_icon = 2131362608;

  public static final int gamification_small_toolbar_balance_container = 2131362609;

  public static final int gamification_small_toolbar_balance_count_text = 2131362610;

  public static final int gamification_small_toolbar_balance_title = 2131362611;

  public static final int gamification_small_toolbar_currency_image = 2131362612;

  public static final int gamification_small_toolbar_title = 2131362613;

  public static final int ghost_view = 2131362614;

  public static final int ghost_view_holder = 2131362615;

  public static final int give_us_a_review_landmine_button = 2131362616;

  public static final int give_us_a_review_landmine_main_layout = 2131362617;

  public static final int give_us_a_review_landmine_text_1 = 2131362618;

  public static final int give_us_a_review_landmine_text_2 = 2131362619;

  public static final int glide_custom_view_target_tag = 2131362620;

  public static final int gone = 2131362621;

  public static final int graph = 2131362622;

  public static final int graph_wrap = 2131362623;

  public static final int group_divider = 2131362624;

  public static final int groups = 2131362625;

  public static final int guideline = 2131362626;

  public static final int hasFocus = 2131362627;

  public static final int header_title = 2131362628;

  public static final int hideable = 2131362629;

  public static final int history = 2131362630;

  public static final int home = 2131362631;

  public static final int homeAsUp = 2131362632;

  public static final int honorRequest = 2131362633;

  public static final int horizontal = 2131362634;

  public static final int horizontalScrollView = 2131362635;

  public static final int icon = 2131362636;

  public static final int icon_circle_arrow = 2131362637;

  public static final int icon_group = 2131362638;

  public static final int icon_only = 2131362639;

  public static final int ifRoom = 2131362640;

  public static final int ignore = 2131362641;

  public static final int ignoreRequest = 2131362642;

  public static final int image = 2131362643;

  public static final int imageOverlay = 2131362644;

  public static final int image_content_root = 2131362645;

  public static final int image_root = 2131362646;

  public static final int image_view = 2131362647;

  public static final int include_fragment_game_task_details_scroll_container = 2131362648;

  public static final int info = 2131362649;

  public static final int info_list = 2131362650;

  public static final int initial_number = 2131362651;

  public static final int invisible = 2131362652;

  public static final int inward = 2131362653;

  public static final int italic = 2131362654;

  /**
   * item1 to item4 hold 2131362655 to 2131362658 and precede every item_ name, because digits sort
   * below the underscore.
   */
  public static final int item1 = 2131362655;

  public static final int item2 = 2131362656;

  public static final int item3 = 2131362657;

  public static final int item4 = 2131362658;

  /**
   * The item_ block spans 161 consecutive values, 2131362659 to 2131362819, ending at
   * item_validity_period_text_view.
   */
  public static final int item_address_address_text_view = 2131362659;

  public static final int item_address_phone_number_text_view = 2131362660;

  public static final int item_address_subway_oval = 2131362661;

  public static final int item_address_subway_stations_recycler = 2131362662;

  public static final int item_address_subway_text_view = 2131362663;

  public static final int item_address_work_hours_container = 2131362664;

  public static final int item_address_work_hours_text_view = 2131362665;

  public static final int item_bank_card_icon_background = 2131362666;

  public static final int item_bank_card_program_icon = 2131362667;

  public static final int item_bank_card_program_title = 2131362668;

  public static final int item_card_icon = 2131362669;

  public static final int item_card_icon_background = 2131362670;

  public static final int item_card_image_view_to_detail = 2131362671;

  public static final int item_card_layout = 2131362672;

  public static final int item_card_mir_logo = 2131362673;

  public static final int item_card_programs_list = 2131362674;

  public static final int item_card_text_view_bank_name = 2131362675;

  public static final int item_card_text_view_pan = 2131362676;

  public static final int item_cashback_operations_loading_image = 2131362677;

  public static final int item_cashback_transaction_clickable_background = 2131362678;

  public static final int item_cashback_transaction_image = 2131362679;

  public static final int item_cashback_transaction_mcc = 2131362680;

  public static final int item_cashback_transaction_text_view_card_pan = 2131362681;

  public static final int item_cashback_transaction_text_view_cashback = 2131362682;

  public static final int item_cashback_transaction_text_view_company_name = 2131362683;

  public static final int item_cashback_transaction_text_view_date = 2131362684;

  public static final int item_cashback_transaction_text_view_details = 2131362685;

  public static final int item_cashback_transactions_date_header_text_view = 2131362686;

  public static final int item_categories_recycler = 2131362687;

  public static final int item_category_image = 2131362688;

  public static final int item_category_label_view = 2131362689;

  public static final int item_category_text_view_name = 2131362690;

  public static final int item_custom_snackbar_icon = 2131362691;

  public static final int item_custom_snackbar_text = 2131362692;

  public static final int item_disclaimer_text_view = 2131362693;

  public static final int item_feed_banner_button = 2131362694;

  public static final int item_feed_banner_image = 2131362695;

  public static final int item_feed_banner_subtitle = 2131362696;

  public static final int item_feed_banner_text_container = 2131362697;

  public static final int item_feed_banner_title = 2131362698;

  public static final int item_feed_banners_loading_image = 2131362699;

  public static final int item_feed_banners_recycler = 2131362700;

  public static final int item_feed_companies_recycler = 2131362701;

  public static final int item_feed_company_partner = 2131362702;

  public static final int item_filter_checkbox = 2131362703;

  public static final int item_filter_container = 2131362704;

  public static final int item_filter_text = 2131362705;

  public static final int item_filters_container_offer_order_with_filters_view = 2131362706;

  public static final int item_filters_label_view = 2131362707;

  public static final int item_filters_order_switch = 2131362708;

  public static final int item_gallery_image = 2131362709;

  public static final int item_game_history_amount = 2131362710;

  public static final int item_game_history_date = 2131362711;

  public static final int item_game_history_description = 2131362712;

  public static final int item_game_history_more = 2131362713;

  public static final int item_game_history_title = 2131362714;

  public static final int item_game_prizes_bg_view = 2131362715;

  public static final int item_game_prizes_empty_textView = 2131362716;

  public static final int item_game_prizes_recycler = 2131362717;

  public static final int item_game_prizes_textView = 2131362718;

  public static final int item_game_task_empty_textView = 2131362719;

  public static final int item_game_tasks_recycler = 2131362720;

  public static final int item_mir_pass_details_header = 2131362721;

  public static final int item_mir_pass_details_mid = 2131362722;

  public static final int item_mir_pass_details_qr_image = 2131362723;

  public static final int item_mir_pass_list_bank_title = 2131362724;

  public static final int item_mir_pass_list_card_view = 2131362725;

  public static final int item_mir_pass_list_clickable_container = 2131362726;

  public static final int item_mir_pass_list_date_end = 2131362727;

  public static final int item_mir_pass_list_image = 2131362728;

  public static final int item_mir_pass_list_mid = 2131362729;

  public static final int item_mir_pass_list_owner = 2131362730;

  public static final int item_mir_pass_list_visit_count = 2131362731;

  public static final int item_mir_pass_operation_header = 2131362732;

  public static final int item_mir_pass_operations_bank_mpid = 2131362733;

  public static final int item_mir_pass_operations_location_lounge = 2131362734;

  public static final int item_mir_pass_operations_location_title = 2131362735;

  public static final int item_mir_pass_operations_total_count = 2131362736;

  public static final int item_momentary_prize_error_card = 2131362737;

  public static final int item_momentary_prize_error_progress_button = 2131362738;

  public static final int item_notification_description = 2131362739;

  public static final int item_notification_more_button = 2131362740;

  public static final int item_notification_send_time = 2131362741;

  public static final int item_notification_title = 2131362742;

  public static final int item_notification_unread_dot = 2131362743;

  public static final int item_offer_compact_container = 2131362744;

  public static final int item_offer_compact_text_view_cashback = 2131362745;

  public static final int item_offer_compact_text_view_name = 2131362746;

  public static final int item_offer_container = 2131362747;

  public static final int item_offer_icon = 2131362748;

  public static final int item_offer_stub_view = 2131362749;

  public static final int item_offer_text = 2131362750;

  public static final int item_offers_error_view = 2131362751;

  public static final int item_offers_filter_categories_option_bar_clear_button = 2131362752;

  public static final int item_offers_filter_categories_option_bar_selected_text = 2131362753;

  public static final int item_offers_filter_category_checkbox = 2131362754;

  public static final int item_offers_filter_category_checkbox_container = 2131362755;

  public static final int item_offers_filter_category_checkbox_image = 2131362756;

  public static final int item_offers_filter_category_checkbox_title = 2131362757;

  public static final int item_offers_skeleton_image = 2131362758;

  public static final int item_p2p_button_more = 2131362759;

  public static final int item_p2p_card_main = 2131362760;

  public static final int item_p2p_card_more = 2131362761;

  public static final int item_p2p_text_main = 2131362762;

  public static final int item_paging_error_repeat_button = 2131362763;

  public static final int item_paging_error_root = 2131362764;

  public static final int item_paging_loading_container = 2131362765;

  public static final int item_prize_date = 2131362766;

  public static final int item_prize_date_period = 2131362767;

  public static final int item_prize_error_card_background = 2131362768;

  public static final int item_prize_error_card_description = 2131362769;

  public static final int item_prize_error_card_image = 2131362770;

  public static final int item_prize_error_card_title = 2131362771;

  public static final int item_prize_image = 2131362772;

  public static final int item_prize_prize = 2131362773;

  public static final int item_prize_skeleton_date = 2131362774;

  public static final int item_prize_skeleton_date_period = 2131362775;

  public static final int item_prize_skeleton_logo = 2131362776;

  public static final int item_prize_skeleton_prize = 2131362777;

  public static final int item_prize_skeleton_title = 2131362778;

  public static final int item_prize_space_after_prize_name = 2131362779;

  public static final int item_prize_title = 2131362780;

  public static final int item_promocode_copy_button = 2131362781;

  public static final int item_promocode_how_apply_description = 2131362782;

  public static final int item_promocode_how_apply_title = 2131362783;

  public static final int item_promocode_value = 2131362784;

  public static final int item_region_header_text_view = 2131362785;

  public static final int item_region_text_view = 2131362786;

  public static final int item_rewards_cashback_bottom_divider = 2131362787;

  public static final int item_rewards_cashback_description = 2131362788;

  public static final int item_rewards_cashback_error_view = 2131362789;

  public static final int item_rewards_cashback_header = 2131362790;

  public static final int item_rewards_cashback_history_button = 2131362791;

  public static final int item_rewards_cashback_recycler_view = 2131362792;

  public static final int item_rewards_prize_card = 2131362793;

  public static final int item_rewards_prize_content = 2131362794;

  public static final int item_rewards_prize_date = 2131362795;

  public static final int item_rewards_prize_description = 2131362796;

  public static final int item_rewards_prize_error_view = 2131362797;

  public static final int item_rewards_prize_logo = 2131362798;

  public static final int item_rewards_prize_view = 2131362799;

  public static final int item_rewards_prizes_prize_view = 2131362800;

  public static final int item_rewards_prizes_recycler_view = 2131362801;

  public static final int item_rewards_prizes_show_all_button = 2131362802;

  public static final int item_rewards_prizes_skeleton_shimmer = 2131362803;

  public static final int item_rewards_prizes_title = 2131362804;

  public static final int item_section_header_text = 2131362805;

  public static final int item_top_box_list_recycler = 2131362806;

  public static final int item_top_offer_image_background = 2131362807;

  public static final int item_top_offer_text_view_cashback = 2131362808;

  public static final int item_top_offer_text_view_name = 2131362809;

  public static final int item_top_offers_indicator = 2131362810;

  public static final int item_top_offers_loading_image = 2131362811;

  public static final int item_top_offers_recycler = 2131362812;

  public static final int item_touch_helper_previous_elevation = 2131362813;

  public static final int item_transaction_skeleton_cashback = 2131362814;

  public static final int item_transaction_skeleton_company = 2131362815;

  public static final int item_transaction_skeleton_date = 2131362816;

  public static final int item_transaction_skeleton_logo = 2131362817;

  public static final int item_transaction_skeleton_percent = 2131362818;

  public static final int item_validity_period_text_view = 2131362819;

  public static final int jumpToEnd = 2131362820;

  public static final int jumpToStart = 2131362821;

  public static final int label = 2131362822;

  public static final int label_group = 2131362823;

  public static final int labeled = 2131362824;

  public static final int latin = 2131362825;

  /**
   * The bare name layout (2131362826) comes before layout_alert_dialog_fragment_button
   * (2131362827) because a name that is a prefix of another sorts first.
   */
  public static final int layout = 2131362826;

  public static final int layout_alert_dialog_fragment_button = 2131362827;

  public static final int layout_bank_cards_stub_button = 2131362828;

  public static final int layout_chat_file_cancel = 2131362829;

  public static final int layout_chat_file_content = 2131362830;

  public static final int layout_chat_file_icon = 2131362831;

  public static final int layout_chat_file_text = 2131362832;

  public static final int layout_game_history_stub_button = 2131362833;

  public static final int layout_game_main_screen_content_about_container = 2131362834;

  public static final int layout_game_main_screen_content_about_currency = 2131362835;

  public static final int layout_game_main_screen_content_about_promo = 2131362836;

  /**
   * The four numbered layout_game_onboarding_ groups run 1 to 4 in value order, 2131362837 to
   * 2131362868, because the page digit is the first character that differs. Within a page, the
   * parts follow spelling, such as bottom_sheet_view before description before image.
   */
  public static final int layout_game_onboarding_1_bottom_sheet_view = 2131362837;

  public static final int layout_game_onboarding_1_description = 2131362838;

  public static final int layout_game_onboarding_1_image = 2131362839;

  public static final int layout_game_onboarding_1_image_bottom_left = 2131362840;

  public static final int layout_game_onboarding_1_image_bottom_right = 2131362841;

  public static final int layout_game_onboarding_1_image_right = 2131362842;

  public static final int layout_game_onboarding_1_image_top_left = 2131362843;

  public static final int layout_game_onboarding_1_logo = 2131362844;

  public static final int layout_game_onboarding_1_title = 2131362845;

  public static final int layout_game_onboarding_2_bottom_sheet_view = 2131362846;

  public static final int layout_game_onboarding_2_container = 2131362847;

  public static final int layout_game_onboarding_2_image = 2131362848;

  public static final int layout_game_onboarding_2_logo_big = 2131362849;

  public static final int layout_game_onboarding_3_bottom_sheet_view = 2131362850;

  public static final int layout_game_onboarding_3_image = 2131362851;

  public static final int layout_game_onboarding_3_image_bottom_left = 2131362852;

  public static final int layout_game_onboarding_3_image_bottom_right = 2131362853;

  public static final int layout_game_onboarding_3_image_right = 2131362854;

  public static final int layout_game_onboarding_3_image_top_left = 2131362855;

  public static final int layout_game_onboarding_3_image_top_right = 2131362856;

  public static final int layout_game_onboarding_3_logo = 2131362857;

  public static final int layout_game_onboarding_4_bottom_sheet_view = 2131362858;

  public static final int layout_game_onboarding_4_container = 2131362859;

  public static final int layout_game_onboarding_4_description = 2131362860;

  public static final int layout_game_onboarding_4_image = 2131362861;

  public static final int layout_game_onboarding_4_image_bottom_right = 2131362862;

  public static final int layout_game_onboarding_4_image_left = 2131362863;

  public static final int layout_game_onboarding_4_image_top = 2131362864;

  public static final int layout_game_onboarding_4_image_top_left = 2131362865;

  public static final int layout_game_onboarding_4_image_top_right = 2131362866;

  public static final int layout_game_onboarding_4_logo = 2131362867;

  public static final int layout_game_onboarding_4_title = 2131362868;

  /**
   * The first_item, second_item and third_item skeleton fields take 2131362869, 2131362870 and
   * 2131362871. Their spelling happens to match their ordinal order, but that comes from the
   * letters f, s and t and would not survive a fourth_item, which would sort between first and
   * second.
   */
  public static final int layout_game_prize_skeletons_first_item = 2131362869;

  public static final int layout_game_prize_skeletons_second_item = 2131362870;

  public static final int layout_game_prize_skeletons_third_item = 2131362871;

  public static final int layout_game_tab_stub_description = 2131362872;

  public static final int layout_game_tab_stub_title = 2131362873;

  /**
   * The _container, _first, _second and _third skeleton fields take 2131362874 to 2131362877.
   * container leads because c sorts below f.
   */
  public static final int layout_mir_pass_list_skeletons_container = 2131362874;

  public static final int layout_mir_pass_list_skeletons_first = 2131362875;

  public static final int layout_mir_pass_list_skeletons_second = 2131362876;

  public static final int layout_mir_pass_list_skeletons_third = 2131362877;

  public static final int layout_mir_pass_operations_skeletons_top_left = 2131362878;

  public static final int layout_mir_pass_operations_skeletons_top_left_bottom = 2131362879;

  public static final int layout_mir_pass_operations_skeletons_top_left_center = 2131362880;

  public static final int layout_mir_pass_operations_skeletons_top_right = 2131362881;

  public static final int layout_mir_pass_operations_skeletons_top_right_bottom = 2131362882;

  public static final int layout_mir_pass_operations_skeletons_top_right_center = 2131362883;

  public static final int layout_mir_pass_operations_stab_text = 2131362884;

  public static final int layout_mir_pass_stub_description = 2131362885;

  public static final int layout_mir_pass_stub_title = 2131362886;

  public static final int layout_offer_card_skeleton_description_activate_button = 2131362887;

  public static final int layout_offer_card_skeleton_description_container = 2131362888;

  public static final int layout_offer_card_skeleton_favorite = 2131362889;

  public static final int layout_offer_card_skeleton_icon = 2131362890;

  public static final int layout_offer_card_skeleton_title_container = 2131362891;

  public static final int layout_start_onboarding_1_bottom_sheet_view = 2131362892;

  public static final int layout_start_onboarding_1_image = 2131362893;

  public static final int layout_start_onboarding_1_title = 2131362894;

  public static final int layout_start_onboarding_2_bottom_sheet_view = 2131362895;

  public static final int layout_start_onboarding_2_description = 2131362896;

  public static final int layout_start_onboarding_2_image = 2131362897;

  public static final int layout_start_onboarding_2_title = 2131362898;

  public static final int layout_start_onboarding_3_bottom_sheet_view = 2131362899;

  public static final int layout_start_onboarding_3_description = 2131362900;

  public static final int layout_start_onboarding_3_image = 2131362901;

  public static final int layout_start_onboarding_3_title = 2131362902;

  public static final int layout_view_feedback_chat_choice_state = 2131362903;

  public static final int layout_view_feedback_chat_detail_state = 2131362904;

  public static final int left = 2131362905;

  public static final int leftToRight = 2131362906;

  public static final int left_icon = 2131362907;

  public static final int light = 2131362908;

  /**
   * line1 and line3 hold the adjacent values 2131362909 and 2131362910. So the digit in a name
   * does not predict the distance between values.
   */
  public static final int line1 = 2131362909;

  public static final int line3 = 2131362910;

  public static final int linear = 2131362911;

  public static final int linearLayout = 2131362912;

  public static final int listMode = 2131362913;

  public static final int list_container = 2131362914;

  public static final int list_item = 2131362915;

  public static final int logo = 2131362916;

  public static final int lossFocus = 2131362917;

  public static final int lottie_layer_name = 2131362918;

  public static final int main_top_error = 2131362919;

  public static final int map = 2131362920;

  public static final int masked = 2131362921;

  /**
   * The material_ names take the nineteen values 2131362922 to 2131362940, ending at
   * material_value_index.
   */
  public static final int material_clock_display = 2131362922;

  public static final int material_clock_face = 2131362923;

  public static final int material_clock_hand = 2131362924;

  public static final int material_clock_period_am_button = 2131362925;

  public static final int material_clock_period_pm_button = 2131362926;

  public static final int material_clock_period_toggle = 2131362927;

  public static final int material_hour_text_input = 2131362928;

  public static final int material_hour_tv = 2131362929;

  public static final int material_label = 2131362930;

  public static final int material_minute_text_input = 2131362931;

  public static final int material_minute_tv = 2131362932;

  public static final int material_textinput_timepicker = 2131362933;

  public static final int material_timepicker_cancel_button = 2131362934;

  public static final int material_timepicker_container = 2131362935;

  public static final int material_timepicker_edit_text = 2131362936;

  public static final int material_timepicker_mode_button = 2131362937;

  public static final int material_timepicker_ok_button = 2131362938;

  public static final int material_timepicker_view = 2131362939;

  public static final int material_value_index = 2131362940;

  public static final int media_actions = 2131362941;

  /**
   * message (2131362942) comes first, then the camel-case message names (2131362943 to
   * 2131362948), then message_body (2131362949). messageText (2131362946) and message_title
   * (2131362950) are distinct fields despite their similar spelling.
   */
  public static final int message = 2131362942;

  public static final int messageContainer = 2131362943;

  public static final int messageInput = 2131362944;

  public static final int messageSendButton = 2131362945;

  public static final int messageText = 2131362946;

  public static final int messageTime = 2131362947;

  public static final int messageUserAvatar = 2131362948;

  public static final int message_body = 2131362949;

  public static final int message_title = 2131362950;

  public static final int mid = 2131362951;

  public static final int middle = 2131362952;

  public static final int mini = 2131362953;

  public static final int mir_pass_list_root = 2131362954;

  public static final int mir_pass_list_toolbar = 2131362955;

  public static final int mir_pass_list_top_box_add_button = 2131362956;

  public static final int mir_pass_list_top_box_business_lounges_button = 2131362957;

  public static final int mir_pass_list_top_box_divider = 2131362958;

  public static final int mir_pass_list_top_box_help_button = 2131362959;

  public static final int mir_pass_list_top_box_history_button = 2131362960;

  public static final int mir_pass_list_top_box_section = 2131362961;

  public static final int mir_pass_list_top_box_section_bottom = 2131362962;

  public static final int mir_pass_list_top_box_section_top = 2131362963;

  public static final int mir_pass_operations_list_root = 2131362964;

  public static final int mir_pass_operations_toolbar = 2131362965;

  public static final int modal_content_root = 2131362966;

  public static final int modal_root = 2131362967;

  public static final int month_grid = 2131362968;

  public static final int month_navigation_bar = 2131362969;

  public static final int month_navigation_fragment_toggle = 2131362970;

  public static final int month_navigation_next = 2131362971;

  public static final int month_navigation_previous = 2131362972;

  public static final int month_title = 2131362973;

  public static final int motion_base = 2131362974;

  /**
   * The mtrl_ names take the twenty-three values 2131362975 to 2131362997.
   */
  public static final int mtrl_anchor_parent = 2131362975;

  public static final int mtrl_calendar_day_selector_frame = 2131362976;

  public static final int mtrl_calendar_days_of_week = 2131362977;

  public static final int mtrl_calendar_frame = 2131362978;

  public static final int mtrl_calendar_main_pane = 2131362979;

  public static final int mtrl_calendar_months = 2131362980;

  public static final int mtrl_calendar_selection_frame = 2131362981;

  public static final int mtrl_calendar_text_input_frame = 2131362982;

  public static final int mtrl_calendar_year_selector_frame = 2131362983;

  public static final int mtrl_card_checked_layer_id = 2131362984;

  public static final int mtrl_child_content_container = 2131362985;

  public static final int mtrl_internal_children_alpha_tag = 2131362986;

  public static final int mtrl_motion_snapshot_view = 2131362987;

  public static final int mtrl_picker_fullscreen = 2131362988;

  public static final int mtrl_picker_header = 2131362989;

  public static final int mtrl_picker_header_selection_text = 2131362990;

  public static final int mtrl_picker_header_title_and_selection = 2131362991;

  public static final int mtrl_picker_header_toggle = 2131362992;

  public static final int mtrl_picker_text_input_date = 2131362993;

  public static final int mtrl_picker_text_input_range_end = 2131362994;

  public static final int mtrl_picker_text_input_range_start = 2131362995;

  public static final int mtrl_picker_title_text = 2131362996;

  public static final int mtrl_view_tag_bottom_padding = 2131362997;

  public static final int multiply = 2131362998;

  public static final int navigation_bar_item_icon_view = 2131362999;

  public static final int navigation_bar_item_labels_group = 2131363000;

  public static final int navigation_bar_item_large_label_view = 2131363001;

  public static final int navigation_bar_item_small_label_view = 2131363002;

  public static final int navigation_header_container = 2131363003;

  public static final int never = 2131363004;

  public static final int noScroll = 2131363005;

  public static final int none = 2131363006;

  public static final int none_horizontal = 2131363007;

  public static final int none_vertical = 2131363008;

  public static final int normal = 2131363009;

  public static final int notification_background = 2131363010;

  public static final int notification_main_column = 2131363011;

  public static final int notification_main_column_container = 2131363012;

  public static final int nowrap = 2131363013;

  /**
   * number, numberDecimal, numberPassword and numberSigned take 2131363014 to 2131363017. They are
   * identifiers, not bit flags. OR-ing number (2131363014) with numberDecimal (2131363015) gives
   * 2131363015, which is numberDecimal itself, so a combined value cannot be taken apart again.
   */
  public static final int number = 2131363014;

  public static final int numberDecimal = 2131363015;

  public static final int numberPassword = 2131363016;

  public static final int numberSigned = 2131363017;

  public static final int off = 2131363018;

  public static final int offer_company_data_container = 2131363019;

  public static final int offer_data_container = 2131363020;

  public static final int offer_error_view = 2131363021;

  public static final int offer_label = 2131363022;

  public static final int offer_skeleton_container = 2131363023;

  public static final int offers_filter_bottom_dialog_all_filter = 2131363024;

  public static final int offers_filter_bottom_dialog_cashback_filter = 2131363025;

  public static final int offers_filter_bottom_dialog_categories = 2131363026;

  public static final int offers_filter_bottom_dialog_categories_count = 2131363027;

  public static final int offers_filter_bottom_dialog_classic_filter = 2131363028;

  public static final int offers_filter_bottom_dialog_clear_button = 2131363029;

  public static final int offers_filter_bottom_dialog_discount_filter = 2131363030;

  public static final int offers_filter_bottom_dialog_offers_count = 2131363031;

  public static final int offers_filter_bottom_dialog_offers_count_skeleton = 2131363032;

  public static final int offers_filter_bottom_dialog_other_filter = 2131363033;

  public static final int offers_filter_bottom_dialog_supreme_premium_filter = 2131363034;

  public static final int offers_group_app_bar = 2131363035;

  public static final int offers_group_background = 2131363036;

  public static final int offers_group_collapsing_toolbar = 2131363037;

  public static final int offers_group_content = 2131363038;

  public static final int offers_group_error = 2131363039;

  public static final int offers_group_root = 2131363040;

  public static final int offers_group_skeletons = 2131363041;

  public static final int offers_group_stub = 2131363042;

  public static final int offers_group_toolbar = 2131363043;

  public static final int offers_recycler = 2131363044;

  public static final int offers_toolbar = 2131363045;

  /**
   * on (2131363046) precedes onEmpty (2131363047) and onTextChanged (2131363048), and those
   * precede onboarding_1_image_group (2131363049). The order follows from capitals sorting below
   * lowercase b.
   */
  public static final int on = 2131363046;

  public static final int onEmpty = 2131363047;

  public static final int onTextChanged = 2131363048;

  /**
   * The onboarding_1, _3 and _4 image groups hold 2131363049, 2131363050 and 2131363051. The
   * values are adjacent even though the digits jump from 1 to 3, so the suffix cannot be used to
   * compute an offset.
   */
  public static final int onboarding_1_image_group = 2131363049;

  public static final int onboarding_3_image_group = 2131363050;

  public static final int onboarding_4_image_group = 2131363051;

  public static final int operatorName = 2131363052;

  public static final int organization_info = 2131363053;

  public static final int other_offers_block = 2131363054;

  public static final int outline = 2131363055;

  public static final int outward = 2131363056;

  public static final int packed = 2131363057;

  public static final int page_target_image = 2131363058;

  public static final int paged = 2131363059;

  public static final int pages_container = 2131363060;

  public static final int pages_scroll_container = 2131363061;

  public static final int parallax = 2131363062;

  public static final int parent = 2131363063;

  public static final int parentPanel = 2131363064;

  public static final int parentRelative = 2131363065;

  public static final int parent_matrix = 2131363066;

  public static final int participant_button = 2131363067;

  public static final int password_toggle = 2131363068;

  public static final int path = 2131363069;

  public static final int pathRelative = 2131363070;

  public static final int peekHeight = 2131363071;

  public static final int percent = 2131363072;

  public static final int permanent = 2131363073;

  public static final int phone = 2131363074;

  public static final int pin = 2131363075;

  public static final int position = 2131363076;

  public static final int postLayout = 2131363077;

  public static final int primary_button = 2131363078;

  public static final int prize_error_dialog_close_button = 2131363079;

  public static final int prize_error_dialog_description = 2131363080;

  public static final int prize_error_dialog_ok_button = 2131363081;

  public static final int prize_error_dialog_time = 2131363082;

  public static final int prize_error_dialog_title = 2131363083;

  public static final int prize_image = 2131363084;

  public static final int prize_info_view = 2131363085;

  public static final int prize_promocode = 2131363086;

  public static final int prize_url = 2131363087;

  public static final int prizes_item_all_tasks = 2131363088;

  public static final int profile_toolbar = 2131363089;

  /**
   * progressBar (2131363090) and progress_bar (2131363091) are two different constants one apart.
   * Choosing the wrong spelling still compiles and quietly yields the neighbouring value.
   */
  public static final int progressBar = 2131363090;

  public static final int progress_bar = 2131363091;

  public static final int progress_circular = 2131363092;

  public static final int progress_horizontal = 2131363093;

  public static final int progress_lottie = 2131363094;

  public static final int radio = 2131363095;

  public static final int ratio = 2131363096;

  public static final int realZoom = 2131363097;

  public static final int rectangles = 2131363098;

  public static final int recycler_view = 2131363099;

  public static final int restart = 2131363100;

  public static final int reverse = 2131363101;

  public static final int reverseSawtooth = 2131363102;

  public static final int right = 2131363103;

  public static final int rightToLeft = 2131363104;

  public static final int right_icon = 2131363105;

  public static final int right_side = 2131363106;

  public static final int root_root = 2131363107;

  public static final int rounded = 2131363108;

  public static final int row = 2131363109;

  public static final int row_index_key = 2131363110;

  public static final int row_reverse = 2131363111;

  public static final int rules = 2131363112;

  public static final int rules_arrow = 2131363113;

  public static final int rules_group = 2131363114;

  public static final int save_non_transition_alpha = 2131363115;

  public static final int save_overlay_view = 2131363116;

  public static final int sawtooth = 2131363117;

  public static final int scale = 2131363118;

  public static final int screen = 2131363119;

  public static final int scroll = 2131363120;

  /**
   * scroll, scrollIndicatorDown, scrollIndicatorUp, scrollView and scrollable run from 2131363120
   * to 2131363124. scrollView sorts before scrollable only because a capital V has a lower code
   * than a lowercase a.
   */
  public static final int scrollIndicatorDown = 2131363121;

  public static final int scrollIndicatorUp = 2131363122;

  public static final int scrollView = 2131363123;

  public static final int scrollable = 2131363124;

  /**
   * The search_ names fill ten consecutive values, 2131363125 to 2131363134, and follow scrollable
   * directly.
   */
  public static final int search_badge = 2131363125;

  public static final int search_bar = 2131363126;

  public static final int search_button = 2131363127;

  public static final int search_close_btn = 2131363128;

  public static final int search_edit_frame = 2131363129;

  public static final int search_go_btn = 2131363130;

  public static final int search_mag_icon = 2131363131;

  public static final int search_plate = 2131363132;

  public static final int search_src_text = 2131363133;

  public static final int search_voice_btn = 2131363134;

  public static final int second_item = 2131363135;

  public static final int secondary_button = 2131363136;

  public static final int section_title = 2131363137;

  public static final int select_dialog_listview = 2131363138;

  public static final int selected = 2131363139;

  public static final int selection_type = 2131363140;

  public static final int sendButtonSpace = 2131363141;

  public static final int services_toolbar = 2131363142;

  public static final int shortcut = 2131363143;

  public static final int showCustom = 2131363144;

  public static final int showHome = 2131363145;

  public static final int showTitle = 2131363146;

  public static final int show_all_button = 2131363147;

  public static final int show_more = 2131363148;

  public static final int show_more_arrow = 2131363149;

  public static final int show_more_group = 2131363150;

  public static final int simple_button_container = 2131363151;

  public static final int simple_button_icon = 2131363152;

  public static final int simple_button_text = 2131363153;

  public static final int sin = 2131363154;

  public static final int skipCollapsed = 2131363155;

  public static final int slide = 2131363156;

  public static final int snackbar_action = 2131363157;

  public static final int snackbar_text = 2131363158;

  public static final int snap = 2131363159;

  public static final int snapMargins = 2131363160;

  public static final int space_around = 2131363161;

  public static final int space_between = 2131363162;

  public static final int space_evenly = 2131363163;

  public static final int spacer = 2131363164;

  public static final int special_effects_controller_view_tag = 2131363165;

  public static final int spline = 2131363166;

  public static final int split_action_bar = 2131363167;

  public static final int spread = 2131363168;

  public static final int spread_inside = 2131363169;

  public static final int square = 2131363170;

  public static final int src_atop = 2131363171;

  public static final int src_in = 2131363172;

  public static final int src_over = 2131363173;

  public static final int standard = 2131363174;

  public static final int start = 2131363175;

  public static final int startHorizontal = 2131363176;

  public static final int startToEnd = 2131363177;

  public static final int startVertical = 2131363178;

  public static final int staticLayout = 2131363179;

  public static final int staticPostLayout = 2131363180;

  public static final int status_bar_latest_event_content = 2131363181;

  public static final int stop = 2131363182;

  public static final int stretch = 2131363183;

  public static final int submenuarrow = 2131363184;

  public static final int submit_area = 2131363185;

  public static final int supreme_banner = 2131363186;

  public static final int supreme_icon = 2131363187;

  public static final int supreme_label = 2131363188;

  public static final int supreme_label_frontend = 2131363189;

  public static final int supreme_onboarding1_image = 2131363190;

  public static final int supreme_onboarding1_title = 2131363191;

  public static final int supreme_onboarding2_image = 2131363192;

  public static final int supreme_onboarding2_title = 2131363193;

  public static final int supreme_onboarding3_title = 2131363194;

  public static final int supreme_text = 2131363195;

  public static final int surface_view = 2131363196;

  public static final int switchEnableSsl = 2131363197;

  public static final int tabMode = 2131363198;

  /**
   * The tag_ names fill thirteen consecutive values, 2131363199 to 2131363211, from
   * tag_accessibility_actions to tag_window_insets_animation_callback.
   */
  public static final int tag_accessibility_actions = 2131363199;

  public static final int tag_accessibility_clickable_spans = 2131363200;

  public static final int tag_accessibility_heading = 2131363201;

  public static final int tag_accessibility_pane_title = 2131363202;

  public static final int tag_on_apply_window_listener = 2131363203;

  public static final int tag_on_receive_content_listener = 2131363204;

  public static final int tag_on_receive_content_mime_types = 2131363205;

  public static final int tag_screen_reader_focusable = 2131363206;

  public static final int tag_state_description = 2131363207;

  public static final int tag_transition_group = 2131363208;

  public static final int tag_unhandled_key_event_manager = 2131363209;

  public static final int tag_unhandled_key_listeners = 2131363210;

  public static final int tag_window_insets_animation_callback = 2131363211;

  public static final int task_item_background = 2131363212;

  public static final int task_item_description = 2131363213;

  public static final int task_item_progress = 2131363214;

  public static final int task_item_reward = 2131363215;

  public static final int task_item_status = 2131363216;

  public static final int tasks_item_all_tasks = 2131363217;

  public static final int test_checkbox_android_button_tint = 2131363218;

  public static final int test_checkbox_app_button_tint = 2131363219;

  public static final int test_radiobutton_android_button_tint = 2131363220;

  public static final int test_radiobutton_app_button_tint = 2131363221;

  /**
   * text (2131363222) and text2 (2131363223) come before the camel-case text names, which run to
   * textWebPassword at 2131363251. After them come text_input_ (2131363252 to 2131363254) and then
   * textinput_ (2131363255 to 2131363260), because the underscore sorts below lowercase i.
   */
  public static final int text = 2131363222;

  public static final int text2 = 2131363223;

  public static final int textAutoComplete = 2131363224;

  public static final int textAutoCorrect = 2131363225;

  public static final int textCapCharacters = 2131363226;

  public static final int textCapSentences = 2131363227;

  public static final int textCapWords = 2131363228;

  public static final int textEmailAddress = 2131363229;

  public static final int textEmailSubject = 2131363230;

  public static final int textEnd = 2131363231;

  public static final int textFilter = 2131363232;

  public static final int textImeMultiLine = 2131363233;

  public static final int textLongMessage = 2131363234;

  public static final int textMultiLine = 2131363235;

  public static final int textNoSuggestions = 2131363236;

  public static final int textPassword = 2131363237;

  public static final int textPersonName = 2131363238;

  public static final int textPhonetic = 2131363239;

  public static final int textPostalAddress = 2131363240;

  public static final int textShortMessage = 2131363241;

  public static final int textSpacerNoButtons = 2131363242;

  public static final int textSpacerNoTitle = 2131363243;

  public static final int textStart = 2131363244;

  public static final int textTop = 2131363245;

  public static final int textUri = 2131363246;

  public static final int textView = 2131363247;

  public static final int textVisiblePassword = 2131363248;

  public static final int textWebEditText = 2131363249;

  public static final int textWebEmailAddress = 2131363250;

  public static final int textWebPassword = 2131363251;

  public static final int text_input_end_icon = 2131363252;

  public static final int text_input_error_icon = 2131363253;

  public static final int text_input_start_icon = 2131363254;

  public static final int textinput_counter = 2131363255;

  public static final int textinput_error = 2131363256;

  public static final int textinput_helper_text = 2131363257;

  public static final int textinput_placeholder = 2131363258;

  public static final int textinput_prefix_text = 2131363259;

  public static final int textinput_suffix_text = 2131363260;

  public static final int third_item = 2131363261;

  public static final int time = 2131363262;

  public static final int title = 2131363263;

  public static final int titleDividerNoCustom = 2131363264;

  public static final int title_template = 2131363265;

  public static final int toggle = 2131363266;

  public static final int toolbar = 2131363267;

  public static final int toolbar_button = 2131363268;

  public static final int toolbar_view_right_container = 2131363269;

  /**
   * top (2131363270) and TOP_START (2131361805) are 1465 apart. Java treats names that differ only
   * in letter case as separate identifiers.
   */
  public static final int top = 2131363270;

  public static final int topPanel = 2131363271;

  public static final int top_info_recycler = 2131363272;

  public static final int touch_outside = 2131363273;

  public static final int transitionToEnd = 2131363274;

  public static final int transitionToStart = 2131363275;

  public static final int transition_current_scene = 2131363276;

  public static final int transition_layout_save = 2131363277;

  public static final int transition_position = 2131363278;

  public static final int transition_scene_layoutid_cache = 2131363279;

  public static final int transition_transform = 2131363280;

  public static final int triangle = 2131363281;

  public static final int tutorial_view_button_ok = 2131363282;

  public static final int tutorial_view_message = 2131363283;

  public static final int tutorial_view_title = 2131363284;

  public static final int unchecked = 2131363285;

  public static final int uniform = 2131363286;

  public static final int unlabeled = 2131363287;

  public static final int up = 2131363288;

  public static final int update_app_view_update_button = 2131363289;

  public static final int useLogo = 2131363290;

  public static final int vertical = 2131363291;

  /**
   * view (2131363292), view3 (2131363293) and view4 (2131363294) precede the view_ names. As with
   * line1 and line3, adjacent values carry digits that are not adjacent.
   */
  public static final int view = 2131363292;

  public static final int view3 = 2131363293;

  public static final int view4 = 2131363294;

  /**
   * The view_ names span 105 consecutive values, 2131363295 to 2131363399, ending at
   * view_tutorial_root.
   */
  public static final int view_card_addition_error_button_action = 2131363295;

  public static final int view_card_addition_error_image = 2131363296;

  public static final int view_card_addition_error_text = 2131363297;

  public static final int view_card_addition_error_title = 2131363298;

  public static final int view_cashback_description_button = 2131363299;

  public static final int view_cashback_description_content_container = 2131363300;

  public static final int view_cashback_description_description = 2131363301;

  public static final int view_cashback_description_image = 2131363302;

  public static final int view_cashback_description_skeleton = 2131363303;

  public static final int view_cashback_header_label = 2131363304;

  public static final int view_cashback_header_skeleton = 2131363305;

  public static final int view_cashback_header_sum = 2131363306;

  public static final int view_cashback_stub_button = 2131363307;

  public static final int view_cashback_stub_description = 2131363308;

  public static final int view_cashback_stub_title = 2131363309;

  public static final int view_cashback_zero_info_description = 2131363310;

  public static final int view_cashback_zero_info_icon = 2131363311;

  public static final int view_cashback_zero_info_title = 2131363312;

  public static final int view_chat_feedback_bad_rate_button = 2131363313;

  public static final int view_chat_feedback_button_icon = 2131363314;

  public static final int view_chat_feedback_button_title = 2131363315;

  public static final int view_chat_feedback_choice_title = 2131363316;

  public static final int view_chat_feedback_comment_checkbox = 2131363317;

  public static final int view_chat_feedback_comment_detail_container = 2131363318;

  public static final int view_chat_feedback_comment_detail_edit_text = 2131363319;

  public static final int view_chat_feedback_comment_title = 2131363320;

  public static final int view_chat_feedback_detail_description = 2131363321;

  public static final int view_chat_feedback_detail_send_button = 2131363322;

  public static final int view_chat_feedback_detail_title = 2131363323;

  public static final int view_chat_feedback_good_rate_button = 2131363324;

  public static final int view_chat_feedback_normal_rate_button = 2131363325;

  public static final int view_chat_feedback_rate_container = 2131363326;

  public static final int view_chat_unavailable_stub = 2131363327;

  public static final int view_condition_description = 2131363328;

  public static final int view_condition_title = 2131363329;

  public static final int view_date_picker_dialog_header_text_view = 2131363330;

  public static final int view_error_button_retry = 2131363331;

  public static final int view_error_image = 2131363332;

  public static final int view_error_text_view_description = 2131363333;

  public static final int view_expandable_text_view_content = 2131363334;

  public static final int view_feedback_chat_cancel_button = 2131363335;

  public static final int view_feedback_chat_card_view = 2131363336;

  public static final int view_floating_button_text = 2131363337;

  public static final int view_game_big_prize_item_end_date_card = 2131363338;

  public static final int view_game_big_prize_item_end_date_text = 2131363339;

  public static final int view_game_big_prize_item_image = 2131363340;

  public static final int view_game_big_prize_item_main_title = 2131363341;

  public static final int view_game_big_prize_item_prize_status = 2131363342;

  public static final int view_game_big_prize_item_root_card = 2131363343;

  public static final int view_game_big_prize_item_support_title = 2131363344;

  public static final int view_game_prize_details_header_container = 2131363345;

  public static final int view_game_prize_details_header_image = 2131363346;

  public static final int view_game_prize_details_header_image_bg = 2131363347;

  public static final int view_game_progress_bar = 2131363348;

  public static final int view_game_progress_error_view = 2131363349;

  public static final int view_game_progress_text_view = 2131363350;

  public static final int view_game_small_prize_item_image = 2131363351;

  public static final int view_game_small_prize_item_main_title = 2131363352;

  public static final int view_game_small_prize_item_prize_status = 2131363353;

  public static final int view_game_small_prize_item_root_card = 2131363354;

  public static final int view_game_small_prize_item_support_title = 2131363355;

  public static final int view_gamification_prize_status_check_image = 2131363356;

  public static final int view_gamification_prize_status_container = 2131363357;

  public static final int view_gamification_prize_status_currency_image = 2131363358;

  public static final int view_gamification_prize_status_lock_image = 2131363359;

  public static final int view_gamification_prize_status_title = 2131363360;

  public static final int view_horizontal_offers_carousel_recycler = 2131363361;

  public static final int view_horizontal_offers_carousel_title = 2131363362;

  public static final int view_mir_pass_details_count_icon = 2131363363;

  public static final int view_mir_pass_details_count_image = 2131363364;

  public static final int view_mir_pass_details_header = 2131363365;

  public static final int view_mir_pass_details_owner = 2131363366;

  public static final int view_mir_pass_details_pass_count_text_icon = 2131363367;

  public static final int view_notification_icon_dot = 2131363368;

  public static final int view_offset_helper = 2131363369;

  public static final int view_partner_block_card = 2131363370;

  public static final int view_partner_block_partner_view = 2131363371;

  public static final int view_partner_company_image = 2131363372;

  public static final int view_partner_company_title = 2131363373;

  public static final int view_period_change_period_button = 2131363374;

  public static final int view_period_container = 2131363375;

  public static final int view_period_divider = 2131363376;

  public static final int view_period_reset_button = 2131363377;

  public static final int view_period_text_view_title = 2131363378;

  public static final int view_progress_button_icon_left = 2131363379;

  public static final int view_progress_button_icon_right = 2131363380;

  public static final int view_progress_button_progress = 2131363381;

  public static final int view_progress_button_text = 2131363382;

  public static final int view_promo_with_deadline_card_deadline_text = 2131363383;

  public static final int view_stub_text_view_description = 2131363384;

  public static final int view_title = 2131363385;

  public static final int view_top_box_card = 2131363386;

  public static final int view_top_box_cashback = 2131363387;

  public static final int view_top_box_cashback_skeleton = 2131363388;

  public static final int view_top_box_green_circle = 2131363389;

  public static final int view_top_box_image = 2131363390;

  public static final int view_top_box_mir_image = 2131363391;

  public static final int view_top_box_skeleton = 2131363392;

  public static final int view_top_box_title = 2131363393;

  public static final int view_top_error_root = 2131363394;

  public static final int view_top_error_text = 2131363395;

  /**
   * view_tree_lifecycle_owner, view_tree_saved_state_registry_owner and
   * view_tree_view_model_store_owner take 2131363396 to 2131363398. Their order comes from the l,
   * s and v that follow view_tree_.
   */
  public static final int view_tree_lifecycle_owner = 2131363396;

  public static final int view_tree_saved_state_registry_owner = 2131363397;

  public static final int view_tree_view_model_store_owner = 2131363398;

  public static final int view_tutorial_root = 2131363399;

  public static final int visible = 2131363400;

  public static final int visible_removing_fragment_view_tag = 2131363401;

  public static final int web = 2131363402;

  public static final int wide = 2131363403;

  public static final int withText = 2131363404;

  public static final int withinBounds = 2131363405;

  /**
   * The wocr_ names take the eight values 2131363406 to 2131363413.
   */
  public static final int wocr_card_detection_state = 2131363406;

  public static final int wocr_card_recognition_view = 2131363407;

  public static final int wocr_iv_flash_id = 2131363408;

  public static final int wocr_main_content = 2131363409;

  public static final int wocr_powered_by_paycards_link = 2131363410;

  public static final int wocr_progress_bar = 2131363411;

  public static final int wocr_tablet_card_recognition_holder = 2131363412;

  public static final int wocr_tv_enter_card_number_id = 2131363413;

  public static final int wrap = 2131363414;

  public static final int wrap_content = 2131363415;

  public static final int wrap_reverse = 2131363416;

  public static final int yandex_ads_context = 2131363417;

  /**
   * The you_prize_ names take 2131363418 to 2131363427. The image, promocode and url sub-groups
   * follow one another by spelling.
   */
  public static final int you_prize_image_image = 2131363418;

  public static final int you_prize_image_title = 2131363419;

  public static final int you_prize_promocode_copy_button = 2131363420;

  public static final int you_prize_promocode_promocode = 2131363421;

  public static final int you_prize_promocode_space_leaf_1 = 2131363422;

  public static final int you_prize_promocode_title = 2131363423;

  public static final int you_prize_url_copy_button = 2131363424;

  public static final int you_prize_url_space_leaf_1 = 2131363425;

  public static final int you_prize_url_title = 2131363426;

  public static final int you_prize_url_url = 2131363427;

  public static final int zero_corner_chip = 2131363428;

  /**
   * zoom closes the table at 2131363429, position 1637. A field that sorts after it would take
   * 2131363430 without moving any existing value, whereas an insertion earlier in the list shifts
   * every value that follows. The largest int is 2147483647, so 16120218 further values fit before
   * the numbering would overflow into negative numbers.
   */
  public static final int zoom = 2131363429;
}
