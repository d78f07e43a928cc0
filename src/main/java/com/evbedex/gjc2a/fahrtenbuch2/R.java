package com.evbedex.gjc2a.fahrtenbuch2;

/* Resource IDs.
 */
public final class R {
	
    public static final class array {
 
        public static final int wegearten=2131034112;
        public static final int report_file_formats_entries=2131034113;
        public static final int report_file_formats_defaults=2131034114;
	} 
    
    public static final class id {
    	
        public static final int start_stand=2131296256;    	
        public static final int start_datum=2131296257;    	
        public static final int start_datum_minus1=2131296275;    	
        public static final int start_wochentag=2131296276;    	
        public static final int start_loc=2131296258;    	
        public static final int start_mi_or_km_counter_hpn=2131296277;    	
        public static final int end_stand=2131296260;    	
        public static final int end_mi_or_km_counter_hpn=2131296259;    	
        public static final int menge=2131296261;    	
        
        public static final int end_loc=2131296262;    	
        public static final int wegeart=2131296263;    	
        public static final int strecke_von=2131296264;    	
        public static final int strecke_nach=2131296265;    	
        public static final int zweck=2131296266;    	
        public static final int artikel=2131296268;    	
        
        public static final int cmd_ok=2131296267;
        public static final int cmd_layout=2131296269;
        public static final int cmd_cancel=2131296270;
        public static final int cmd_delete=2131296271;
        
        public static final int empty=2131296272;

        public static final int web_view=2131296273;
        public static final int text_label=2131296274;
        public static final int text_layout=2131296278;

        public static final int new_entry=2131296279;
        public static final int report=2131296280;
        public static final int preferences=2131296281;
	} 

    public static final class layout {
    	
        public static final int start_editor=2130903044; 
        public static final int end_editor=2130903040; 
        public static final int fahrtenbuch_list=2130903041; 
        public static final int fahrtenbuch_listitem=2130903042; 
        public static final int report_viewer=2130903043; 
    } 
    
	public static final class string {
		
		public static final int app_versionName=2131099650;

        public static final int content_type_item_fahrtenbuch=2131099649;
        public static final int content_type_dir_fahrtenbuch=2131099648;

        public static final int app_name=2131099652;
        public static final int empty_text=2131099651;
        public static final int reboot_hint=2131099653;

        public static final int send_as_email=2131099654;
        public static final int report_dest_email=2131099655;
        public static final int report_title=2131099656;
        public static final int report_file_formats=2131099657;
        public static final int smaller=2131099658;
        public static final int larger=2131099659;
        public static final int last=2131099660;
        public static final int day=2131099661;
        public static final int date=2131099662;
        public static final int locale_language=2131099663;
        public static final int and_hpn=2131099665;
        public static final int more=2131099664;
        public static final int current=2131099666;
        public static final int position=2131099667;
        public static final int clipboard=2131099669;
        public static final int calls=2131099668;
        public static final int input=2131099671;
        public static final int save=2131099670;
        public static final int missing=2131099672;
        public static final int insert_hpn=2131099673;
        public static final int update_hpn=2131099674;
        public static final int delete_hpn=2131099675;
        public static final int cancel_hpn=2131099676;
        public static final int reset=2131099677;
        public static final int counter=2131099678;
        public static final int yes=2131099679;
        public static final int no=2131099680;
        public static final int fold=2131099681;
        public static final int folds=2131099682;
        public static final int ignored=2131099683;
        public static final int inserted=2131099684;
        public static final int updated=2131099685;
        public static final int changed=2131099686;
        public static final int exists=2131099688;
        public static final int supported=2131099687;
        public static final int is_not_free=2131099689;
        public static final int is_not_valid=2131099690;
        public static final int valid=2131099692;
        public static final int not=2131099691;
        public static final int or=2131099693;
        public static final int must=2131099694;
        public static final int then=2131099695;
        public static final int only=2131099696;
        public static final int all=2131099697;
        public static final int to=2131099698;
        public static final int at=2131099699;
        public static final int on=2131099700;
        public static final int error=2131099701;
        public static final int errors=2131099702;
        public static final int from_hpn=2131099703;
        public static final int with=2131099704;
        public static final int comment=2131099705;
        public static final int new_entry=2131099708;
        public static final int before=2131099709;
        public static final int reports=2131099707;
        public static final int report=2131099706;
        public static final int check=2131099712;
        public static final int please_check_the=2131099710;
        public static final int please=2131099711;
        public static final int the=2131099713;
        public static final int wait=2131099715;
        public static final int please_wait=2131099714;
        public static final int common=2131099716;
        public static final int load_masterdata=2131099717;
        public static final int read=2131099720;
        public static final int send=2131099721;
        public static final int couch_label_hpn=2131099722;
        public static final int about_hpn=2131099723;
        public static final int masterdata_url_hpn=2131099724;
        public static final int masterdata_url2_hpn=2131099725;
        public static final int username_hpn=2131099726;
        public static final int password_hpn=2131099727;
        public static final int password_hashalgo_hpn=2131099728;
        public static final int preferences_hpn=2131099729;
        public static final int app_currency_hpn=2131099730;
        public static final int dot_decimal_separator_hpn=2131099731;
        public static final int masterdata_label_hpn=2131099718;
        public static final int masterdata_hint=2131099719;
        public static final int number_hpn=2131099749;
        public static final int from_to_hpn=2131099737;
        public static final int route_from_hpn=2131099738;
        public static final int route_to_hpn=2131099739;
        public static final int total_hpn=2131099742;
        public static final int pauses=2131099743;
        public static final int hours=2131099744;
        public static final int with_time=2131099745;
        public static final int for_car=2131099746;
        public static final int sqlite_on_external_storage=2131099747;
        public static final int use_location_service_hpn=2131099748;
        public static final int mi_instead_km_hpn=2131099751;
        public static final int start=2131099732;
        public static final int end=2131099733;
        public static final int mi_or_km_counter_hpn=2131099752;
        public static final int for_hpn=2131099736;
        public static final int purpose=2131099740;
        public static final int driverlog=2131099741;
        public static final int started=2131099734;
        public static final int ended=2131099735;
        public static final int part_hpn=2131099753;
        public static final int part_hint=2131099754;
     	public static final int no_entries=2131099750;

	}
    
    public static final class attr {
    }
    
    public static final class drawable {

        public static final int ic_launcher=2130837504;
    }
    
    public static final class xml {
    	
        public static final int app_preferences=2130968576; 
    } 
    
    public static final class menu {
    	
        public static final int fahrtenbuch2_menu=2131230720; 
    } 
    
    public static final class style {
    	
        public static final int AppBaseTheme=2131165184;
        public static final int AppTheme=2131165185;
        public static final int AppThemeDialog=2131165186;
        public static final int AppThemeActivity=2131165187;
    } 
}
