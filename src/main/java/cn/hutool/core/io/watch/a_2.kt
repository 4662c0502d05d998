package cn.hutool.core.io.watch

/**
 * MineFragment's item-click listener for its membership rows: it carries the fragment in a, and
 * app.adapter.click.RowClickListener runs the row action with it.
 */
class a_2(@JvmField val a: Any)
