// Stand-in for the host messenger client's a1 (the host program, not in this source): the base
// of its fragments (screens).
package org.telegram.ui.ActionBar;

public class a1 {
}
