package org.fc.yunpay.user.net.model

/**
 * The home notice/ad response under the name the notice dialog uses. Same shape as
 * YauPbqaaResp, whose nested Data, Data.ListData and Data.IdentityInfo Java callers reach through
 * this subclass, so MainActivity's YauPbqaaResp.Data can be handed to the dialog as is.
 */
class NoticeAdResponse : YauPbqaaResp()
