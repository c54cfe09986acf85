/*
 * Declares one hook that takes a PDFView.Configurator and returns one, so it fits into the builder
 * chain.
 */
package com.zalvania.base.service;

import com.github.barteksc.pdfviewer.PDFView;
import com.zalvania.base.service.locator.ServiceInitializer;

public interface IPadCommonService extends ServiceInitializer {

    PDFView.Configurator setPdfPageListener(PDFView.Configurator listener);
}
