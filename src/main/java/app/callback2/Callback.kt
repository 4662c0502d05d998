/*
 * Callback only extends BaseCallback and adds no members of its own.
 */
package app.callback2

interface Callback : BaseCallback
