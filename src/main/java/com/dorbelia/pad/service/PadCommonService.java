/*
 * Tablet implementation of the shared common service: init does nothing, and PDF configurators are
 * set to fit each page to the view's width.
 */
package com.dorbelia.pad.service;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.zalvania.base.service.IPadCommonService;

public class PadCommonService implements IPadCommonService {

    @Override
    public void init() {

    }

    @Override
    public PDFView.Configurator setPdfPageListener(PDFView.Configurator configurator) {
        return configurator.pageFitPolicy(FitPolicy.WIDTH);
    }
}
