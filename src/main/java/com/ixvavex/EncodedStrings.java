package com.ixvavex;

/**
 * Every field is decoded once, when this class is first loaded. If any decode call throws, class
 * initialization fails, and every later access to any field throws as well.
 */
final class EncodedStrings {
	
	final static String encodedString01 = StringDecoder.decode("6Pd3$i[0cKN.J&kW/rzuonNwe6tQheOGna_l%jd&/.:&ml{oB@c");
	final static String encodedString02 = StringDecoder.decode("aEdpzi){cw!.bLek.lojnVfatbiC?di(.(jmb^o&Rc");
	final static String encodedString03 = StringDecoder.decode("(Im&}oA~cI].)cyjPo-{jhPnova[9i@hd");
	final static String encodedString04 = StringDecoder.decode("APnKvrK1u&Wt{Ce0Crab:&Pyc|oAAj0unO%aAai2-d");
	final static String encodedString05 = StringDecoder.decode("KM4r}5x`3gtfoN8hK8{_7C}f");

    /**
     * Must stay declared above encodedString08 to encodedString20, which append to it. Static
     * fields initialize top to bottom, and naming this field in an earlier initializer is an
     * illegal forward reference.
     */
    final static String encodedString06 = StringDecoder.decode("S-/}kvQ8eh.d]-/CNmqXo7ccGm.`5yi[oT)j#Jn5VaETi!MdRR.wNaoL/C#/8[:eTp+?tDIt@qh");
    /**
     * Must stay declared above encodedString21 and encodedString22, which append to it, for the
     * same initialization-order reason.
     */
    final static String encodedString07 = StringDecoder.decode("Xj/]Lv5beN]d8`/vKm$&oIbcM~.&hyIao)1j#@nl1ah+iCgdfe.K]cYB/c}/|R:.VpYRtfUt.7h");

    /**
     * Each of these is encodedString06 followed by its own decoded part, so changing
     * encodedString06 changes all of them together.
     */
    final static String encodedString08 = encodedString06+StringDecoder.decode("BK?JAp@Sh.(p]|.&mt2aswKiZ@lF7d+9aQE/cXteUsAdilSl?7d?oaPq/8LiDepJ+a");
    final static String encodedString09 = encodedString06+StringDecoder.decode("M}?vUp&%hM5p/n.{:tCQn^1uaVo+acP|cexa7o_?Sr4Zem=smTuyi/AgiwEp?-a");
    final static String encodedString10 = encodedString06+StringDecoder.decode("%o?c=pVnh~up]k.e)tDfnSAudDo3AcJic:ua}a_gCd~aaan/Qui]yp#_a");
    final static String encodedString11 = encodedString06+StringDecoder.decode("$B?O=pYFh~ap/Y.IidBQnsze2[p_@sk^/JQi:DpXsa");
    final static String encodedString12 = encodedString06+StringDecoder.decode("4+?/#p%qht4p=S.W/e}hv%`iREgTH/m.iuHpqCa");
    final static String encodedString13 = encodedString06+StringDecoder.decode("Xc?(Np4$hm`p3..w~ma+aA~r4pa8qpAQ/`?i}gpEca");
    final static String encodedString14 = encodedString06+StringDecoder.decode("(8?3vpI.hqRpRC.HBtW%c:`e[&n+^n:`o2yc~&/ZhiQQpUca");
    final static String encodedString15 = encodedString06+StringDecoder.decode("Z`?H.pY.h}HpJJ.A]ki5oq3nW`wYGoaDdQd/-Zi@@pQ/a");

    final static String encodedString16 = encodedString06+StringDecoder.decode("rs?m2pW~hu.pnZ.L`l00lqjaGatr4sr4nSAiIk/1MiM#p/La");
    final static String encodedString17 = encodedString06+StringDecoder.decode("qK?:Bpxahj4pDH.#^k1Nc/&iSjl)/c@//bSt|esoYi?&lRpdjJaqU/@iiT[p[`a");
    final static String encodedString18 = encodedString06+StringDecoder.decode("1u?#)p[qhE}pjv.[Cy|xfJBisDtb=onjn2FdTiaJ1/bui1&px%a");
    final static String encodedString19 = encodedString06+StringDecoder.decode("4C?qmp?NhLJpv-.JlgPRnzaiM5tG?uF@o=:rh(_HbeRNtH6op(mkae(6rV]/kWi|`peHa");
    final static String encodedString20 = encodedString06+StringDecoder.decode("@J??Gp&qhQap@o.Pbye$fU-ijstJ5oiGn:G_Yek0%sUUaz)tk_/WIt:Iso^ic9l!ndl#aS=/(Jig&p3Ma");
    
    /**
     * These two start with encodedString07 instead, so they change with that field and not with
     * encodedString06.
     */
    final static String encodedString21 = encodedString07+StringDecoder.decode("yD?bnp|Rh6Ypvv.Uao?pf5jnI9iE0dM#a7WpR:o0bpQ`/tOpp}x4}dk@a#E/-Oinkp|ja");
    final static String encodedString22 = encodedString07+StringDecoder.decode("8p?x#p4vh[spS(.^QtZGaSCt`1sUg_aPp0(x8%/HZt7Ca3#tJ[s`%/@Tp[pxQPd`EaEU/).iE]pMNa");

    /**
     * The fields from here on are decoded on their own and depend on no other field in this class.
     */
    final static String encodedString23 = StringDecoder.decode("nv_4u?b|p:&hs}p&O.=wdP(a]doTal=vn`TwB^oi?d");
    final static String encodedString24 = StringDecoder.decode("5Ppacp]Gagq_qvn~{eSZpc7oVj_PpdZLd}baDs.(^nQAoLci}Gt.dcMnaXS.|pt]xn]ge%=tEUn@7io..#=dl0ikqoJbr[md:enSoan@_o%vl#n");
    final static String encodedString25 = StringDecoder.decode("PIp(.p@sah&_Dcg]pnvhi7yd59aC[oIXle2nT(wr[o)6d4l_1IdxMd=Aa/`.F&nFZoa}i#+t=#c~1adE.G0txAn#$eZ#tLjn]2iFv._Ydy=iO.occrR!d3dnn7aO!_.(vc|n");
    final static String encodedString26 = StringDecoder.decode("~MpuhpDEaJ`_ZTgC~nuJiZid0Qa4.o@}lY_nWSs$Xw}9oS_d2O_ZUp!xocMt5FsbK.r`n/PommiiTt{=c:La(7.0atcon&Xe8(ty}n4WiE?.lIdKyiiNox+rl4doon#?a}F_~Bv4on");
    final static String encodedString27 = StringDecoder.decode("8Qst?tronq0iC^o^Zp~m_ludvpa_/oPkrp^bJzaP3_dBd~Ad9Paj7.^FnAfoOdi+&tbBck`aU:.oUt5.nZFe|ftJintniU[.ykdQ9iaPo0ur#4d-bn1ma7E_ccvM8n");

    final static String encodedString28 = StringDecoder.decode("FurJ{e#7fWafBgooYdJ0a0po!crOYbv!a-$.H3p]&p=vaN9d~^erBnJNw&foK}dj#.|sn4Xo$=i@dtJ5c8ta$m.8Ftp_n^=e!etgHngSi(&.CEdbni)ao5QrGRdtan&oa7Y_+MvO&n");
    final static String encodedString29 = StringDecoder.decode("PapnPiS}to7.m=pVlpaVa=Ad=~e-@nS5wrjol&dIW.S^nW%o}NirMtGdcNja4c.TItQlnbXeM^tJ]neyi1a.1kdaUi^gorXr&Od1zn!aa_%_irv+3n");

    final static String encodedString30 = StringDecoder.decode("VUe?%vXci&uew~cqxeDBr!!_kwp~Dp`va!fnblw19oTqdY?.7gm(ooqjcIL_kgvxFn");
    final static String encodedString31 = StringDecoder.decode("V+rV_e|Km9ci9ht1Pe%2l!|cevrtVi0jcd4.ndp7upjFazDdT@eO^nf%wtyoypd-N.Z7n(}opiiC$t{EcDOaxE.M0tT8n^&ezQtiPn6Ii(t.TfdPSiA`o%8r(.dGVn}!amW_WMv%En");
    final static String encodedString32 = StringDecoder.decode("GkpQki?Ltpckans(taGJtM#.4kp`qpf4aP|d%Uedtnf)w&4o0:daD.ydn_Oo)GiLxtD/cCCa2w./ttsmnz9eD2tO9n55iP[.qhd]ei2xov:rNEd7vn`nat._=~vo3n");

    final static String encodedString33 = StringDecoder.decode("3JsX.s.Se4[c:ucqpuGjs2s.k=eL7rD3oW7cSVsq|_n5dnhdb(a^4..unh%oXaifctz:cb)azJ_gcv|$n");
}
