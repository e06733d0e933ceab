/*
 * Has no fields or members; every instance holds no data.
 */
package com.welbetec.greenchat.request

class ShareRequest
