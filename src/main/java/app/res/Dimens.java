/*
 * Holds integer identifiers for dimension resources as public static final fields that other code
 * reads by name, with no methods or other state. Most values are fixed at declaration, while three
 * are set when the class is initialized.
 */
package app.res;

/** Dimension values */
public final class Dimens {
  /**
   * Fields given a literal here are compile-time constants, so callers may have the value copied
   * in when compiled; the three fastscroll fields lack an initializer and must be assigned exactly
   * once in the static block.
   */
  public static final int
      compat_button_inset_horizontal_material = 2131099729,

      compat_button_inset_vertical_material = 2131099730,

      compat_button_padding_horizontal_material = 2131099731,

      compat_button_padding_vertical_material = 2131099732,

      compat_control_corner_material = 2131099733,

      compat_notification_large_icon_max_height = 2131099734,

      compat_notification_large_icon_max_width = 2131099735,

      fastscroll_default_thickness,

      fastscroll_margin,

      fastscroll_minimum_range,

      item_touch_helper_max_drag_scroll_per_frame = 2131099804,

      item_touch_helper_swipe_escape_max_velocity = 2131099805,

      item_touch_helper_swipe_escape_velocity = 2131099806,

      notification_action_icon_size = 2131099881,

      notification_action_text_size = 2131099882,

      notification_big_circle_margin = 2131099883,

      notification_content_margin_start = 2131099884,

      notification_large_icon_height = 2131099885,

      notification_large_icon_width = 2131099886,

      notification_main_column_padding_top = 2131099887,

      notification_media_narrow_margin = 2131099888,

      notification_right_icon_size = 2131099889,

      notification_right_side_padding_top = 2131099890,

      notification_small_icon_background_padding = 2131099891,

      notification_small_icon_size_as_large = 2131099892,

      notification_subtext_size = 2131099893,

      notification_top_pad = 2131099894,

      notification_top_pad_large_text = 2131099895;

  static {
    // Because they are assigned here, these fields are not constant variables: readers load them
    // at run time, and they cannot be switch case labels.
    fastscroll_default_thickness = 2131099787;
    fastscroll_margin = 2131099788;
    fastscroll_minimum_range = 2131099789;
  }
}
