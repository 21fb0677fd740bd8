package com.obvizo.v2.core.data.images.plugins

/**
 * Implemented by the image loader, which hands it to each synchronized plugin with setCaller.
 */
interface OnNextImagePluginInterface
{
    /**
     * Runs the next plugin of the chain.
     */
    fun executeNextImagePlugin()
}
