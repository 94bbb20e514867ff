/*
 * Names the four main tabs; index is only a constructor parameter and is not kept as a property.
 */
package org.fc.yunpay.user.common

enum class MainTab(index: Int) {
    HOME_FRAGMENT(0),
    SHARE_FRAGMENT(1),
    BRANCH_FRAGMENT(2),
    MINE_FRAGMENT(3)
}
