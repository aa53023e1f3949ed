package avatar

/**
 * The hook an avatar view (image.view.WebImageProxyView.avatarConformityCallback) keeps for the
 * avatar it shows. The avatar loaders set one on every avatar they display; it has no callbacks of
 * its own to make.
 */
interface AvatarConformityCallback
