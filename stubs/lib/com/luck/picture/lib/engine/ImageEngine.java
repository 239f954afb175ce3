/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by a registry): the image
 * loader a caller hands to loadImageEngine. The stand-in picker shows no thumbnails, so it asks
 * nothing of the engine.
 */
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
