package customization

/** A notification's own style; the SDK's builder sets none. */
class NotificationStyle
