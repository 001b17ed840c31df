/*
 * Carries an optional reason, exposed to Java as a plain field.
 */
package app.settings

class PanelSecurityResult(@JvmField val reason: String?)
