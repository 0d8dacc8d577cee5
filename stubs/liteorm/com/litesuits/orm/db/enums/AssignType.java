// Stand-in for LiteOrm's AssignType (LiteOrm is served by no registry reached here): only what the app uses.
package com.litesuits.orm.db.enums;

/**
 * 主键赋值方式
 */
public enum AssignType {
    /**
     * This stub lacks LiteOrm's BY_MYSELF; only AUTO_INCREMENT exists.
     */
    AUTO_INCREMENT
}
