/*
 * Declares no members, so instances differ only by identity.
 */
package com.welbetec.greenchat.request

class ReportReasonListRequest
