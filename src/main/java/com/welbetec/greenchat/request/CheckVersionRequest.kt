/*
 * Has no fields or members; any two instances are interchangeable.
 */
package com.welbetec.greenchat.request

class CheckVersionRequest
