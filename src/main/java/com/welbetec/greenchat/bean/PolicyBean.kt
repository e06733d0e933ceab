/*
 * Empty class with no fields or members.
 */
package com.welbetec.greenchat.bean

class PolicyBean
