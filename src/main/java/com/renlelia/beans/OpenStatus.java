/*
 * Eight named constants with no fields; their order fixes each one's ordinal().
 */
package com.renlelia.beans;

public enum OpenStatus {
    HISTORY, FEEDBACK, INVITE, AUDIT, RANK, CATE, PRIVACY, SEARCHRANK
}
