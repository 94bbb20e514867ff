// Stand-in for com.sahooz.library.PyEntity (an item of the country picker list library), which is not served.
// getPinyin() is the sort key: its first letter picks the index group (A-Z, anything else under "#").
package com.sahooz.library;

public interface PyEntity {

    String getPinyin();
}
