/*
 * Empty class referenced by nothing shown here; it has no members or behavior.
 */
package com.alvonor.musiceditor;

public class DataBindingTriggerClass {
}
