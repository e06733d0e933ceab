/*
 * Has no fields or methods; each instance carries no data.
 */
package com.welbetec.greenchat.request

class RechargeTypeRequest
