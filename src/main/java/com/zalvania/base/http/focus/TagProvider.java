/*
 * Supplies a list of string tags when asked.
 */
package com.zalvania.base.http.focus;

import java.util.List;

public interface TagProvider {

    List<String> getTags();

}
